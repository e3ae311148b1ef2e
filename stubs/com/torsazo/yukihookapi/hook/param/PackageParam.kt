// Stand-in for YukiHookAPI's PackageParam, MemberHookCreator and HookParam: only the calls that
// HookEntry makes. The framework underneath is xposed.host.XposedHost.
package com.torsazo.yukihookapi.hook.param

import android.content.SharedPreferences
import java.lang.reflect.Method
import xposed.host.XposedHost

class PackageParam internal constructor(val packageName: String, private val host: XposedHost) {

    /** Runs [initiate] in this app; with [isExcludeSelf], not in the module's own app. */
    fun loadApp(isExcludeSelf: Boolean = false, initiate: PackageParam.() -> Unit) {
        if (!isExcludeSelf || packageName != host.modulePackageName) initiate()
    }

    /** The module's saved preferences of that name, as the framework reads them. */
    fun prefs(name: String): SharedPreferences = host.modulePrefs(name)

    fun Method.hook(initiate: MemberHookCreator.() -> Unit) {
        host.hookMethod(this, MemberHookCreator().apply(initiate).afterHook)
    }
}

class MemberHookCreator internal constructor() {
    internal var afterHook: HookParam.() -> Unit = {}

    /** Runs [callback] after the real method, which has returned or thrown. */
    fun after(callback: HookParam.() -> Unit) {
        afterHook = callback
    }
}

class HookParam internal constructor(val args: Array<out Any?>) {
    /** What the method threw, or null. */
    var throwable: Throwable? = null
        internal set

    /** What the method returned; setting it replaces a thrown exception, as in Xposed. */
    var result: Any? = null
        set(value) {
            field = value
            throwable = null
        }
}
