// Stand-in for the Xposed framework (a host, not rebuilt): loads a module entry into a named app,
// gives it the module's preferences, keeps the hooks per Method and runs a method that the app calls
// through it by reflection, hooks after. Once it has loaded a module it reports itself in Status.
package xposed.host

import android.content.Context
import android.content.SharedPreferences
import com.torsazo.yukihookapi.YukiHookAPI
import com.torsazo.yukihookapi.hook.param.HookParam
import com.torsazo.yukihookapi.hook.param.PackageParam
import com.torsazo.yukihookapi.hook.xposed.proxy.IYukiHookXposedInit
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class XposedHost(private val moduleContext: Context) {
    private val hooks = mutableMapOf<Method, MutableList<HookParam.() -> Unit>>()

    val modulePackageName: String get() = moduleContext.packageName

    fun modulePrefs(name: String): SharedPreferences = moduleContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun load(entry: IYukiHookXposedInit, packageName: String) {
        entry.onInit()
        entry.onHook()
        YukiHookAPI.Status.isModuleActive = true
        YukiHookAPI.Status.Executor.name = "XposedHost"
        YukiHookAPI.Status.Executor.apiLevel = 93
        YukiHookAPI.hooker?.invoke(PackageParam(packageName, this))
    }

    fun hookMethod(method: Method, after: HookParam.() -> Unit) {
        hooks.getOrPut(method) { mutableListOf() } += after
    }

    /** The app calls [method] on [instance]: the real method, then its hooks. */
    fun call(instance: Any?, method: Method, vararg args: Any?): Any? {
        val param = HookParam(args)
        try {
            method.isAccessible = true
            param.result = method.invoke(instance, *args)
        } catch (e: InvocationTargetException) {
            param.throwable = e.targetException
        }
        hooks[method]?.forEach { it(param) }
        param.throwable?.let { throw it }
        return param.result
    }
}
