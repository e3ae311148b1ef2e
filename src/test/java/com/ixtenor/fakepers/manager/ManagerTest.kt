package com.ixtenor.fakepers.manager

import android.app.Application
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixtenor.fakepers.data.AppConfig
import com.ixtenor.fakepers.data.repository.FakePersRepository
import com.ixtenor.fakepers.hook.HookEntry
import com.ixtenor.fakepers.manager.viewmodel.FakePersViewModel
import com.ixtenor.fakepers.manager.viewmodel.FakePersViewModelFactory
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import xposed.host.XposedHost

@RunWith(AndroidJUnit4::class)
class ManagerTest {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()
    private val app = ApplicationProvider.getApplicationContext<Application>()

    private fun tap(text: String) = rule.onNodeWithText(text).performClick()

    private fun openApps() {
        installApp("com.example.mail", "Mail")
        installApp("com.example.zoo", "Zoo")
        installApp("android.phone", "Phone", system = true)
        tap("应用")
    }

    private fun showStatusAgain() = listOf("关于", "状态").forEach(::tap)

    @Test
    fun tabsSwitchScreensAndTheDetailHidesTheBar() {
        rule.onNodeWithText("状态").assertIsSelected()
        rule.onNodeWithText("总开关").assertExists()
        tap("关于")
        rule.onNodeWithText("FakePers").assertExists()
        rule.onNodeWithText("版本：0.1.1 (101)").assertExists()
        openApps()
        tap("Zoo")
        rule.onNodeWithText("com.example.zoo").assertExists()
        rule.onNodeWithText("状态").assertDoesNotExist()
        rule.onNodeWithContentDescription("返回").performClick()
        rule.onNodeWithText("应用").assertIsSelected()
    }

    @Test
    fun masterSwitchIsSavedAndOnAfterARestart() {
        rule.onNode(isToggleable()).performClick()
        rule.activityRule.restart()
        rule.onNode(isToggleable()).assertIsOn()
    }

    @Test
    fun statusCountsTheSavedConfigs() {
        FakePersRepository(app).apply {
            setConfig("com.example.a", AppConfig(enabled = true))
            setConfig("com.example.b", AppConfig())
        }
        showStatusAgain()
        rule.onNodeWithText("已配置应用：2").assertExists()
    }

    @Test
    fun statusShowsTheFrameworkThatLoadedTheModule() {
        XposedHost(app).load(HookEntry, "com.example.sample")
        showStatusAgain()
        rule.onNodeWithText("模块已激活").assertExists()
        rule.onNodeWithText("执行器：XposedHost").assertExists()
    }

    @Test
    fun systemAppsShowOnlyWithTheSwitch() {
        openApps()
        rule.onNodeWithText("Phone").assertDoesNotExist()
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText("Phone").assertExists()
    }

    @Test
    fun searchMatchesPackageNamesTrimmedAndIgnoringCase() {
        openApps()
        rule.onNode(hasSetTextAction()).performTextReplacement(" EXAMPLE.M ")
        rule.onNodeWithText("Mail").assertExists()
        rule.onNodeWithText("Zoo").assertDoesNotExist()
        rule.onNode(hasSetTextAction()).performTextReplacement("   ")
        rule.onNodeWithText("Zoo").assertExists()
    }

    @Test
    fun savedAppLeadsTheListAndIsReadBackByANewActivity() {
        openApps()
        tap("Zoo")
        listOf("启用", "相机  Camera", "通讯录  Contacts", "保存").forEach { rule.onNodeWithText(it).performScrollTo().performClick() }
        rule.onNodeWithText("已保存").assertExists()
        rule.onNodeWithContentDescription("返回").performClick()
        rule.onAllNodes(hasClickAction() and hasText("com.example.", substring = true))[0]
            .assert(hasText("Zoo")).assert(hasText("已启用 2 组"))
        rule.activityRule.restart()
        tap("应用")
        rule.onNodeWithText("已启用 2 组").assertExists()
    }

    @Test
    fun selectAllThenClearLeavesNoGroupTicked() {
        openApps()
        tap("Zoo")
        val ticked = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Checkbox) and isOn())
        tap("全选")
        ticked.assertCountEquals(11)
        tap("清空")
        ticked.assertCountEquals(0)
    }

    @Test
    fun packageNotInstalledShowsItsNameAsLabel() {
        val vm = ViewModelProvider(rule.activity, FakePersViewModelFactory(app))[FakePersViewModel::class.java]
        rule.runOnUiThread { vm.loadDetail("com.example.gone") }
        assertEquals("com.example.gone", vm.detail.value.label)
    }
}
