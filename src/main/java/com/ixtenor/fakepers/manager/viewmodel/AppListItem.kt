/*
 * Read-only row data for one app, with its enabled state, group count and system flag.
 */
package com.ixtenor.fakepers.manager.viewmodel

data class AppListItem(
    val packageName: String,
    val label: String,
    val enabled: Boolean,
    val groupCount: Int,
    val isSystem: Boolean,
)
