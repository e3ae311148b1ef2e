// Stand-in for YukiHookAPI's generated IActivityManager proxy handler: hands each call on to its instance.
package com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

class IActivityManagerProxy_com_ixtenor_fakepers(private val instance: Any) : InvocationHandler {
    override fun invoke(proxy: Any?, method: Method, args: Array<out Any?>?): Any? = try {
        method.invoke(instance, *(args ?: emptyArray()))
    } catch (e: InvocationTargetException) {
        throw e.targetException
    }
}
