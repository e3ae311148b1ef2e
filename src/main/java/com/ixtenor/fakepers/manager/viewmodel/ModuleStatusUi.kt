/*
 * Immutable snapshot of module status fields; every field defaults to false, an empty string or
 * zero.
 */
package com.ixtenor.fakepers.manager.viewmodel

data class ModuleStatusUi(
    val masterEnabled: Boolean = false,
    val moduleActive: Boolean = false,
    val executorName: String = "",
    val apiLevel: Int = 0,
    val configuredAppCount: Int = 0,
    val enabledAppCount: Int = 0
)
