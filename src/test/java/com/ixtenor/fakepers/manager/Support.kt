package com.ixtenor.fakepers.manager

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.robolectric.Shadows.shadowOf

/** Installs an app with this label, a system app when [system]. */
fun installApp(packageName: String, label: String, system: Boolean = false) {
    val info = ApplicationInfo().apply {
        this.packageName = packageName
        nonLocalizedLabel = label
        flags = if (system) ApplicationInfo.FLAG_SYSTEM else 0
    }
    val pm = ApplicationProvider.getApplicationContext<android.app.Application>().packageManager
    shadowOf(pm).installPackage(PackageInfo().apply { this.packageName = packageName; applicationInfo = info })
}

/** Starts the activity again with a new ViewModel, which reads the saved settings. */
fun ActivityScenarioRule<MainActivity>.restart() {
    scenario.onActivity { it.viewModelStore.clear() }
    scenario.recreate()
}
