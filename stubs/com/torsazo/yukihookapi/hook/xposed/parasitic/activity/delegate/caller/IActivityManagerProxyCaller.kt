// Stand-in for YukiHookAPI's proxy caller: the class loader that the proxies are made in.
package com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.caller

object IActivityManagerProxyCaller {
    val currentClassLoader: ClassLoader? get() = javaClass.classLoader
}
