package com.ixtenor.fakepers.manager.ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixtenor.fakepers.BuildConfig
import com.ixtenor.fakepers.R

@Composable
fun AboutScreen() {
  Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Text(stringResource(R.string.app_name), style = MaterialTheme.typography.headlineSmall)
    Text("版本：${BuildConfig.VERSION_NAME} (${BuildConfig.VERSION_CODE})")
    Text(stringResource(R.string.xposed_description))
  }
}
