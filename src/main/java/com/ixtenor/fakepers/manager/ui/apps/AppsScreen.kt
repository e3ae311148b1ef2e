package com.ixtenor.fakepers.manager.ui.apps

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtenor.fakepers.manager.fakePersViewModel
import com.ixtenor.fakepers.manager.ui.SwitchRow

@Composable
fun AppsScreen(onOpenDetail: (String) -> Unit) {
  val vm = fakePersViewModel()
  val apps by vm.apps.collectAsState()
  LaunchedEffect(Unit) { vm.loadApps() }

  Column(Modifier.padding(horizontal = 16.dp)) {
    OutlinedTextField(
      value = apps.query,
      onValueChange = vm::setAppQuery,
      modifier = Modifier.fillMaxWidth(),
      label = { Text("搜索应用名或包名") },
      singleLine = true,
    )
    SwitchRow("显示系统应用", apps.showSystem, vm::setShowSystem)
    if (apps.loading) {
      CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally).padding(24.dp))
    } else {
      LazyColumn {
        items(apps.items, key = { it.packageName }) { app ->
          ListItem(
            headlineContent = { Text(app.label) },
            supportingContent = { Text(app.packageName) },
            trailingContent = {
              if (app.enabled) Text("已启用 ${app.groupCount} 组", color = MaterialTheme.colorScheme.primary)
            },
            modifier = Modifier.clickable { onOpenDetail(app.packageName) },
          )
        }
      }
    }
  }
}
