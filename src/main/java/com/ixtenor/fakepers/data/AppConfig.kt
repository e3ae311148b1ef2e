/*
 * Holds one configuration: on switch, chosen permission groups, emptyData flag; defaults off.
 */
package com.ixtenor.fakepers.data

data class AppConfig(
    val enabled: Boolean = false,
    val groups: Set<PermissionGroup> = emptySet(),
    val emptyData: Boolean = true,
)
