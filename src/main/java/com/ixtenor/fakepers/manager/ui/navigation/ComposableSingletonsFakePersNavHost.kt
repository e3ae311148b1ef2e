/*
 * Holds two composable lambdas shaped like the NavHost destination content, showing the status and
 * about screens without reading route arguments.
 */
package com.ixtenor.fakepers.manager.ui.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.ixtenor.fakepers.manager.ui.about.AboutScreen
import com.ixtenor.fakepers.manager.ui.status.StatusScreen

internal object ComposableSingletonsFakePersNavHost {
  
  /**
   * The back stack entry is ignored because StatusScreen takes no arguments.
   */
  internal val statusScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
      = {
  StatusScreen()
  }
  internal val aboutScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit
      = {
  AboutScreen()
  }
}
