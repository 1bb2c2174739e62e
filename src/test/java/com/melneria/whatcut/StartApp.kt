/*
 * Runs StartRun through JUnit from a plain main, so Robolectric's runner builds the Android
 * environment, and exits with 0 on success or 1 on failure. StartRun drives time by hand. It
 * launches MainActivity with Compose's clock paused, then steps the main looper and the Compose
 * clock together in 120 steps of 50 ms, 6 s in all. It then prints every text and content
 * description in the semantics trees and draws the window into a PNG.
 */
package com.melneria.whatcut

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess
import org.junit.Rule
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The README's start command: runs the app under Robolectric as Android would start it
 * (MainActivity), pointed at the server stand-in (system property whatcut.server), lets the splash
 * run, prints the texts the screen shows and writes a PNG of it (whatcut.screenshot). With
 * whatcut.email, that e-mail is stored as the signed-in user first.
 */
object StartApp {
    @JvmStatic
    fun main(args: Array<String>) {
        // runClasses honours @RunWith, so the test gets Robolectric's sandbox, which main itself
        // lacks.
        val result = JUnitCore.runClasses(StartRun::class.java)
        // runClasses adds no listener, so failures are otherwise never printed.
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }
}

@RunWith(RobolectricTestRunner::class)
class StartRun {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val email = System.getProperty("whatcut.email").orEmpty()
        // Stored before launch, so the splash finds a signed-in user.
        if (email.isNotEmpty()) DatabaseHelper(ApplicationProvider.getApplicationContext()).insertarUsuario(email)
        // With autoAdvance off, Compose time moves only through advanceTimeBy, in step with the
        // looper.
        compose.mainClock.autoAdvance = false
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // The splash holds for 2 s, then the screen loads what it shows from the server.
        repeat(120) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.mainClock.advanceTimeBy(50)
            // Gives work on other threads 3 s of real time in all to finish between steps.
            Thread.sleep(25)
        }
        // Each window, such as a dialog, has its own root, so every tree is walked.
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root -> texts(root).forEach(::println) }
        // A relative default path resolves against the working directory.
        val png = File(System.getProperty("whatcut.screenshot", "target/screen.png"))
        scenario.onActivity { activity ->
            val screen = activity.window.decorView
            val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
            screen.draw(Canvas(bitmap))
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screen written to ${png.absolutePath}")
    }

    /**
     * Depth-first: a node's texts, then its descriptions in brackets, then its children's.
     */
    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" } +
            node.children.flatMap { texts(it) }
}
