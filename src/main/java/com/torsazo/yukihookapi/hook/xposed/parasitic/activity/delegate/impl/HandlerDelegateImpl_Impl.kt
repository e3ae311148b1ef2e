package com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.impl

import android.os.Handler
import com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate.HandlerDelegate_com_ixtenor_fakepers

/**
 * 包装体创建入口
 * @see [HandlerDelegate_com_ixtenor_fakepers]
 * @hide
 */
internal object HandlerDelegateImpl_Impl {

    /** - 返回包装体类名 */
    fun getWrapperClassName() = HandlerDelegate_com_ixtenor_fakepers::class.java.name

    /** - 创建包装体 */
    fun createWrapper(baseInstance: Handler.Callback? = null): Handler.Callback =
        HandlerDelegate_com_ixtenor_fakepers(baseInstance)
}
