/*
 * Builds the app's root screen: a Scaffold whose bottom bar switches between three top-level tabs
 * and whose body is a NavHost that maps routes to screens. The current back stack entry, observed
 * as Compose state, decides which tab is highlighted and whether the bar appears at all, so the
 * bar is hidden on the app detail screen. The apps screen URL-encodes a package name into the
 * detail route, and that destination decodes it again when it reads its argument. Tab clicks pop
 * back to the status start destination, saving and restoring each tab's state.
 */
package com.ixtenor.fakepers.manager.ui.navigation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apps
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.outlined.Apps
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.ixtenor.fakepers.manager.ui.about.AboutScreen
import com.ixtenor.fakepers.manager.ui.appdetail.AppDetailScreen
import com.ixtenor.fakepers.manager.ui.apps.AppsScreen
import com.ixtenor.fakepers.manager.ui.status.StatusScreen
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets

@Composable
fun FakePersNavHost() {
  // Remembered across recompositions, so the bottom bar and the NavHost share one back stack.
  val navController: NavHostController = rememberNavController()
  // Reading this state makes each navigation recompose the function with the new entry; it is null
  // before the NavHost sets its first destination.
  val currentBackStackEntry: NavBackStackEntry? = navController.currentBackStackEntryAsState().value
  // This is the route pattern, not the filled-in path: on the detail screen it reads
  // app_detail/{packageName}.
  val currentRoute: String? = currentBackStackEntry?.destination?.route
  val tabs: List<Tab> = listOf(
    Tab(Routes.STATUS, "状态", Icons.Filled.Shield, Icons.Outlined.Shield),
    Tab(Routes.APPS, "应用", Icons.Filled.Apps, Icons.Outlined.Apps),
    Tab(Routes.ABOUT, "关于", Icons.Filled.Info, Icons.Outlined.Info)
  )
  // Only the three tab routes show the bar; the detail pattern and a null route are not in the
  // set, so both hide it.
  val showBottomBar: Boolean = currentRoute in setOf(Routes.STATUS, Routes.APPS, Routes.ABOUT)
  
  Scaffold(
    bottomBar = {
      if (showBottomBar) {
        NavigationBar(
          containerColor = MaterialTheme.colorScheme.surface,
          contentColor = MaterialTheme.colorScheme.onSurface,
        ) {
          tabs.forEach { tab ->
            val selected: Boolean = currentRoute == tab.route
            NavigationBarItem(
              selected = selected,
              onClick = {
                navController.navigate(tab.route) {
                  // Everything above the status start destination is popped and its state saved,
                  // so tabs never pile up: status, then apps, then about leaves only status and
                  // about on the stack.
                  popUpTo(Routes.STATUS) { saveState = true }
                  // Reselecting the current tab does not push a second copy of it.
                  launchSingleTop = true
                  // Returning to a tab brings back the state saved when it was popped.
                  restoreState = true
                }
              },
              icon = {
                Icon(
                  imageVector = if (selected) tab.selectedIcon else tab.unselectedIcon,
                  contentDescription = tab.label,
                )
              },
              label = { Text(tab.label) },
              colors = NavigationBarItemDefaults.colors(
                selectedIconColor = MaterialTheme.colorScheme.primary,
                selectedTextColor = MaterialTheme.colorScheme.primary,
                indicatorColor = MaterialTheme.colorScheme.primaryContainer,
                unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
              ),
            )
          }
        }
      }
    },
  ) { innerPadding: PaddingValues ->
    NavHost(
      navController = navController,
      startDestination = Routes.STATUS,
      modifier = Modifier.padding(innerPadding),
    ) {
      composable(Routes.STATUS) {
        StatusScreen()
      }
      composable(Routes.APPS) {
        // The package name is URL-encoded before it goes into the path segment, with form
        // encoding, so a space would become +; a name like com.example.app passes through
        // unchanged.
        AppsScreen(
          onOpenDetail = { packageName ->
            val encoded: String = URLEncoder.encode(packageName, StandardCharsets.UTF_8.toString())
            navController.navigate(Routes.appDetail(encoded))
          },
        )
      }
      // The {packageName} placeholder is declared as a string argument and is filled from the
      // segment that Routes.appDetail built.
      composable(
        route = Routes.APP_DETAIL,
        arguments = listOf(
          navArgument("packageName") { type = NavType.StringType },
        ),
      ) { entry: NavBackStackEntry ->
        val encoded: String = entry.arguments?.getString("packageName").orEmpty()
        // Reverses the encoding done in the apps callback; a missing argument falls back to an
        // empty name through orEmpty.
        val packageName: String = URLDecoder.decode(encoded, StandardCharsets.UTF_8.toString())
        // onBack pops only this entry, which returns to the apps list below it.
        AppDetailScreen(
          packageName = packageName,
          onBack = { navController.popBackStack() },
        )
      }
      composable(Routes.ABOUT) {
        AboutScreen()
      }
    }
  }
}
