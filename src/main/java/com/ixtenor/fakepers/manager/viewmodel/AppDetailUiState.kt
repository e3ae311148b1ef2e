/*
 * Read-only detail state for one package; the defaults mean nothing is loaded yet (emptyData true,
 * no groups), and groups is a Set, so each PermissionGroup appears at most once.
 */
package com.ixtenor.fakepers.manager.viewmodel

import com.ixtenor.fakepers.data.PermissionGroup

data class AppDetailUiState(
    val packageName: String = "",
    val label: String = "",
    val enabled: Boolean = false,
    val emptyData: Boolean = true,
    val groups: Set<PermissionGroup> = emptySet(),
    val saved: Boolean = false,
)
