package com.torsazo.yukihookapi.hook.xposed.proxy

/**
 * Xposed 模块入口接口
 */
interface IYukiHookXposedInit {

    /**
     * 注入点 - Hook 模块入口位置
     */
    fun onHook()

    /**
     * 可选 - 注入点 - Hook 入口初始化事件
     *
     * 默认为空实现
     */
    fun onInit() {}

    /**
     * 可选 - 注入点 - Xposed 模块事件监听
     *
     * 默认为空实现
     */
    fun onXposedEvent() {}
}
