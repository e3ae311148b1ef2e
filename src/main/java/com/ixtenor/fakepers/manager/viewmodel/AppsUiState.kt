/*
 * Read-only app-list state; the defaults mean loading is true, with an empty query, no items and
 * showSystem false.
 */
package com.ixtenor.fakepers.manager.viewmodel

data class AppsUiState(
    val query: String = "",
    val showSystem: Boolean = false,
    val items: List<AppListItem> = emptyList(),
    val loading: Boolean = true,
)
