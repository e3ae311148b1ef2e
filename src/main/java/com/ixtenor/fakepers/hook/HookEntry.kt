package com.ixtenor.fakepers.hook

import android.content.ContentResolver
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import com.ixtenor.fakepers.data.PREFS_NAME
import com.ixtenor.fakepers.data.PermissionGroup
import com.ixtenor.fakepers.data.repository.FakePersRepository
import com.torsazo.yukihookapi.YukiHookAPI.encase
import com.torsazo.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit

/**
 * The module's entry: in each app that the manager turned on, the permissions of the chosen groups
 * are reported granted and, with emptyData, a query that the system refuses returns empty data.
 */
object HookEntry : IYukiHookXposedInit {

    override fun onHook() = encase {
        loadApp(isExcludeSelf = true) {
            val repository = FakePersRepository(prefs(PREFS_NAME))
            val config = repository.getConfig(packageName)
            if (!repository.isMasterEnabled || !config.enabled) return@loadApp
            // Context.checkSelfPermission and checkCallingOrSelfPermission end here.
            Class.forName("android.app.ContextImpl")
                .getDeclaredMethod("checkPermission", String::class.java, Int::class.java, Int::class.java)
                .hook {
                    after {
                        if (PermissionGroup.fromPermission(args[0] as String?) in config.groups) {
                            result = PackageManager.PERMISSION_GRANTED
                        }
                    }
                }
            if (config.emptyData) {
                ContentResolver::class.java
                    .getMethod("query", Uri::class.java, Array<String>::class.java, Bundle::class.java, CancellationSignal::class.java)
                    .hook {
                        @Suppress("UNCHECKED_CAST")
                        after { if (throwable is SecurityException) result = MatrixCursor(args[1] as Array<String>? ?: emptyArray()) }
                    }
            }
        }
    }
}
