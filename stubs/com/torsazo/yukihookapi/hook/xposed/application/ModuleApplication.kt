// Stand-in for YukiHookAPI's ModuleApplication (YukiHookAPI is served by no registry under this
// package): the module's Application class, with nothing the app calls beyond Application itself.
package com.torsazo.yukihookapi.hook.xposed.application

import android.app.Application

open class ModuleApplication : Application()
