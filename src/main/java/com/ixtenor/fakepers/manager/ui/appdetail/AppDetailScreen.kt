package com.ixtenor.fakepers.manager.ui.appdetail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.ixtenor.fakepers.data.PermissionGroup
import com.ixtenor.fakepers.manager.fakePersViewModel
import com.ixtenor.fakepers.manager.ui.SwitchRow

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppDetailScreen(packageName: String, onBack: () -> Unit) {
  val vm = fakePersViewModel()
  val detail by vm.detail.collectAsState()
  LaunchedEffect(packageName) { vm.loadDetail(packageName) }

  Column {
    TopAppBar(
      title = {
        Column {
          Text(detail.label)
          Text(detail.packageName, style = MaterialTheme.typography.bodySmall)
        }
      },
      navigationIcon = {
        IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "返回") }
      },
    )
    Column(
      Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      SwitchRow("启用", detail.enabled, vm::setDetailEnabled)
      SwitchRow("拒绝时返回空数据", detail.emptyData, vm::setDetailEmptyData)
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        OutlinedButton(onClick = vm::selectAllGroups) { Text("全选") }
        OutlinedButton(onClick = vm::clearGroups) { Text("清空") }
        Button(onClick = vm::saveDetail) { Text("保存") }
      }
      if (detail.saved) Text("已保存", color = MaterialTheme.colorScheme.primary)
      PermissionGroup.entries.forEach { group ->
        Row(
          Modifier.fillMaxWidth().toggleable(
            value = group in detail.groups,
            role = Role.Checkbox,
            onValueChange = { vm.toggleDetailGroup(group) },
          ),
          verticalAlignment = Alignment.CenterVertically,
        ) {
          Checkbox(checked = group in detail.groups, onCheckedChange = null)
          Text("${group.displayNameZh}  ${group.displayNameEn}")
        }
      }
    }
  }
}
