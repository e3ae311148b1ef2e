package com.ixtenor.fakepers.manager.ui.navigation

object Routes {
  // Bottom-bar tabs
  const val STATUS: String = "status"
  const val APPS: String = "apps"
  const val ABOUT: String = "about"
  
  // Detail screen (no bottom bar)
  const val APP_DETAIL: String = "app_detail/{packageName}"
  /**
   * Pass an already URL-encoded name; it fills the {packageName} slot of APP_DETAIL.
   */
  fun appDetail(packageName: String): String = "app_detail/$packageName"
}
