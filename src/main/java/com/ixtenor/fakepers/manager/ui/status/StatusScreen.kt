package com.ixtenor.fakepers.manager.ui.status

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.ixtenor.fakepers.manager.fakePersViewModel
import com.ixtenor.fakepers.manager.ui.SwitchRow

@Composable
fun StatusScreen() {
  val vm = fakePersViewModel()
  val status by vm.status.collectAsState()
  // Read again each time the tab shows: settings saved elsewhere or a framework load.
  LaunchedEffect(Unit) { vm.refreshStatus() }

  Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    SwitchRow("总开关", status.masterEnabled, vm::setMasterEnabled)
    Text(if (status.moduleActive) "模块已激活" else "模块未激活", style = MaterialTheme.typography.titleMedium)
    if (status.moduleActive) {
      Text("执行器：${status.executorName}")
      Text("API 版本：${status.apiLevel}")
    }
    Text("已配置应用：${status.configuredAppCount}")
    Text("已启用应用：${status.enabledAppCount}")
  }
}
