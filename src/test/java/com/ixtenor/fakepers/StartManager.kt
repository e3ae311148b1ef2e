package com.ixtenor.fakepers

import android.graphics.Bitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.ixtenor.fakepers.manager.MainActivity
import com.ixtenor.fakepers.manager.installApp
import com.ixtenor.fakepers.manager.restart
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The manager's start (README): installs -Dapps ("package=Label,...", a trailing ! for a system
 * app), runs -Dsteps (";"-separated: a text or icon description to tap, "type:query" for the
 * search field, "restart"), prints the texts on screen and writes target/manager.png.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartManager {
    @get:Rule val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        System.getProperty("apps").orEmpty().split(',').filter { it.isNotBlank() }.forEach {
            val (packageName, label) = it.split('=')
            installApp(packageName, label.removeSuffix("!"), system = label.endsWith("!"))
        }
        System.getProperty("steps").orEmpty().split(';').filter { it.isNotBlank() }.forEach { step ->
            when {
                step == "restart" -> rule.activityRule.restart()
                step.startsWith("type:") -> rule.onNode(hasSetTextAction()).performTextReplacement(step.drop(5))
                else -> rule.onAllNodes(hasText(step) or hasContentDescription(step))[0]
                    .apply { runCatching { performScrollTo() } }.performClick()
            }
            rule.waitForIdle()
        }
        rule.onRoot().printToString(maxDepth = 99).lines().map { it.trimStart(' ', '|') }
            .filter { Regex("^((Editable)?Text|ToggleableState) = |^Selected = 'true'").containsMatchIn(it) }
            .forEach(::println)
        File("target/manager.png").outputStream().use {
            rule.onRoot().captureToImage().asAndroidBitmap().compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
