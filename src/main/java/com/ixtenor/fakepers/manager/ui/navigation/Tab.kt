package com.ixtenor.fakepers.manager.ui.navigation

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * One bottom-bar tab: its route, its label and the icon shown when it is selected or not.
 */
data class Tab(
  val route: String,
  val label: String,
  val selectedIcon: ImageVector,
  val unselectedIcon: ImageVector,
)
