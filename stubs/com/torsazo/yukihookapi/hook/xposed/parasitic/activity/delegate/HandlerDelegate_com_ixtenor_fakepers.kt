// Stand-in for YukiHookAPI's generated Handler.Callback wrapper: hands each message on to its base.
package com.torsazo.yukihookapi.hook.xposed.parasitic.activity.delegate

import android.os.Handler
import android.os.Message

class HandlerDelegate_com_ixtenor_fakepers(private val baseInstance: Handler.Callback?) : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean = baseInstance?.handleMessage(msg) ?: false
}
