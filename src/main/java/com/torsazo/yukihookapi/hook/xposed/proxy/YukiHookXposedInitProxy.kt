package com.torsazo.yukihookapi.hook.xposed.proxy

/**
 * 此接口的命名和功能已被弃用，请迁移到新的接口名称 [IYukiHookXposedInit]
 * @see IYukiHookXposedInit
 */
@Deprecated("此接口的命名和功能已被弃用", ReplaceWith("IYukiHookXposedInit"), DeprecationLevel.ERROR)
interface YukiHookXposedInitProxy {

    /**
     * 代理 - 注入点 - Hook 入口位置
     *
     * 请将接口迁移到 [IYukiHookXposedInit]
     * @see IYukiHookXposedInit.onHook
     */
    @Deprecated(message = "请将接口迁移到 IYukiHookXposedInit", level = DeprecationLevel.ERROR)
    fun onHook() {}

    /**
     * 代理 - 注入点 - Hook 入口初始化事件
     *
     * 请将接口迁移到 [IYukiHookXposedInit]
     * @see IYukiHookXposedInit.onInit
     */
    @Deprecated(message = "请将接口迁移到 IYukiHookXposedInit", level = DeprecationLevel.ERROR)
    fun onInit() {}
}
