package com.ixtenor.fakepers.hook

import android.app.Application
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.os.Process
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixtenor.fakepers.data.AppConfig
import com.ixtenor.fakepers.data.PermissionGroup.CAMERA
import com.ixtenor.fakepers.data.repository.FakePersRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import xposed.host.XposedHost

private val app get() = ApplicationProvider.getApplicationContext<Application>()

/** Saves the settings for com.example.sample and loads HookEntry into that app. */
fun XposedHost.loadSample(master: Boolean, config: AppConfig) {
    FakePersRepository(app).apply { isMasterEnabled = master; setConfig("com.example.sample", config) }
    load(HookEntry, "com.example.sample")
}

/** The app checks android.permission.[name] (ContextImpl.checkPermission) through the host. */
fun XposedHost.check(name: String) = call(
    app.baseContext,
    Class.forName("android.app.ContextImpl").getDeclaredMethod("checkPermission", String::class.java, Int::class.java, Int::class.java),
    "android.permission.$name", Process.myPid(), Process.myUid(),
)

/** The app queries a provider that refuses it, as the system does without the permission. */
fun XposedHost.refusedQuery(): Cursor {
    Robolectric.setupContentProvider(RefusingProvider::class.java, "refused")
    val query = ContentResolver::class.java
        .getMethod("query", Uri::class.java, Array<String>::class.java, Bundle::class.java, CancellationSignal::class.java)
    return call(app.contentResolver, query, Uri.parse("content://refused/contacts"), arrayOf("_id", "name"), null, null) as Cursor
}

class RefusingProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        throw SecurityException("Permission Denial: $uri")
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(AndroidJUnit4::class)
class HookEntryTest {
    private val host = XposedHost(app)

    @Test
    fun masterOffOrAppNotEnabledChangesNothing() {
        host.loadSample(master = false, AppConfig(enabled = true, groups = setOf(CAMERA)))
        assertEquals(PERMISSION_DENIED, host.check("CAMERA"))
        host.loadSample(master = true, AppConfig(enabled = false, groups = setOf(CAMERA)))
        assertEquals(PERMISSION_DENIED, host.check("CAMERA"))
        assertThrows(SecurityException::class.java) { host.refusedQuery() }
    }

    @Test
    fun chosenGroupsAreGrantedAndOthersKeepTheRealAnswer() {
        host.loadSample(master = true, AppConfig(enabled = true, groups = setOf(CAMERA)))
        assertEquals(PERMISSION_GRANTED, host.check("CAMERA"))
        assertEquals(PERMISSION_DENIED, host.check("READ_CONTACTS"))
    }

    @Test
    fun emptyDataTurnsARefusedQueryIntoAnEmptyCursor() {
        host.loadSample(master = true, AppConfig(enabled = true, emptyData = true))
        host.refusedQuery().use {
            assertEquals(0, it.count)
            assertEquals(listOf("_id", "name"), it.columnNames.toList())
        }
    }

    @Test
    fun withoutEmptyDataTheRefusalStands() {
        host.loadSample(master = true, AppConfig(enabled = true, emptyData = false))
        assertThrows(SecurityException::class.java) { host.refusedQuery() }
    }
}
