package com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.impl

import com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.IActivityManagerProxy_com_ixtenor_fakepers
import com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.caller.IActivityManagerProxyCaller
import java.lang.reflect.Proxy

/**
 * 包装体创建入口
 * @see [IActivityManagerProxy_com_ixtenor_fakepers]
 * @hide
 */
internal object IActivityManagerProxyImpl_Impl {

    /** - 创建包装体 */
    fun createWrapper(
        clazz: Class<*>?,
        instance: Any
    ) = Proxy.newProxyInstance(
        IActivityManagerProxyCaller.currentClassLoader,
        arrayOf(clazz),
        IActivityManagerProxy_com_ixtenor_fakepers(instance)
    )
}
