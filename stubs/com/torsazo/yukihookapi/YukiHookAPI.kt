// Stand-in for YukiHookAPI's entry object: encase keeps the module's hooker for the framework to
// run, and Status is filled in by the framework that loaded the module (xposed.host.XposedHost).
package com.torsazo.yukihookapi

import com.torsazo.yukihookapi.hook.param.PackageParam

object YukiHookAPI {
    internal var hooker: (PackageParam.() -> Unit)? = null

    fun encase(initiate: PackageParam.() -> Unit) {
        hooker = initiate
    }

    object Status {
        /** False until a framework has loaded the module. */
        var isModuleActive = false
            internal set

        object Executor {
            var name = ""
                internal set
            var apiLevel = 0
                internal set
        }
    }
}
