package com.ixtenor.fakepers

import android.content.pm.PackageManager.PERMISSION_GRANTED
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixtenor.fakepers.data.AppConfig
import com.ixtenor.fakepers.data.PermissionGroup
import com.ixtenor.fakepers.hook.check
import com.ixtenor.fakepers.hook.loadSample
import com.ixtenor.fakepers.hook.refusedQuery
import org.junit.Test
import org.junit.runner.RunWith
import xposed.host.XposedHost

/**
 * The module's start (README): saves a config for com.example.sample (-DpermissionGroups,
 * -DemptyData), loads HookEntry into it through the stand-in host, then, as that app, checks two
 * permissions and runs a query that its provider refuses.
 */
@RunWith(AndroidJUnit4::class)
class StartModule {
    @Test
    fun start() {
        val host = XposedHost(ApplicationProvider.getApplicationContext())
        host.loadSample(master = true, AppConfig(
            enabled = true,
            groups = System.getProperty("permissionGroups", "CAMERA").split(',').map(PermissionGroup::valueOf).toSet(),
            emptyData = System.getProperty("emptyData", "true").toBoolean(),
        ))
        for (name in listOf("CAMERA", "READ_CONTACTS")) {
            println("android.permission.$name: " + if (host.check(name) == PERMISSION_GRANTED) "granted" else "denied")
        }
        println("refused query: " + runCatching {
            host.refusedQuery().use { "${it.count} rows, columns ${it.columnNames.toList()}" }
        }.getOrElse { it.toString() })
    }
}
