/*
 * Base for Robolectric tests that drive the whole app. Each test starts a local WhatCutServer and
 * hands its address to the app through a system property. It seeds users and photos straight into
 * the server's collections, launches MainActivity and then polls the screen. The Compose clock is
 * manual, and waitUntil is the one place that moves it and the main looper together. Every wait
 * for a server reply must go through waitUntil or waitFor.
 */
package com.melneria.whatcut

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.ByteArrayOutputStream
import java.time.Duration
import java.util.Base64
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.WhatCutServer

/**
 * Runs the app as Android starts it (MainActivity), pointed at the server stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    val server = WhatCutServer(0)
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        server.start()
        // The port is read only after start, so the address carries the port of the running
        // server.
        System.setProperty("whatcut.server", "127.0.0.1:${server.port}")
    }

    @After
    fun stopServer() = server.stop()

    /** Starts the app, with [email] stored as the signed-in user when given. */
    fun launch(email: String? = null): ActivityScenario<MainActivity> {
        // The user row is written before the activity is created, so it is already stored when the
        // app starts.
        if (email != null) DatabaseHelper(context).insertarUsuario(email)
        // The loading animations never end, so the test clock moves only when waitUntil moves it.
        compose.mainClock.autoAdvance = false
        return ActivityScenario.launch(MainActivity::class.java)
    }

    /** Waits until the screen shows [text], letting the server's replies reach the main thread. */
    fun waitFor(text: String, substring: Boolean = false) = waitUntil { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Polls for up to 15 seconds of wall time. Each round moves the main looper and the Compose
     * clock by 50ms of virtual time, however long the round really takes.
     */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // State written by the server's replies reaches the screen once applied; after the first
            // test in a JVM nothing else sends these notifications in time.
            Snapshot.sendApplyNotifications()
            compose.mainClock.advanceTimeBy(50)
            if (condition()) return
            // The deadline is checked after the condition, so a condition met in the last round
            // still passes. Otherwise check throws IllegalStateException and the test fails.
            check(System.currentTimeMillis() < end) { "timed out waiting" }
            Thread.sleep(5)
        }
    }

    /** Taps a control through its click action; touch input needs a clock that runs on its own. */
    fun SemanticsNodeInteraction.tap() = performSemanticsAction(SemanticsActions.OnClick)

    /** Taps with a touch, for controls with no click action; the clock runs on its own meanwhile. */
    fun SemanticsNodeInteraction.touch() {
        // performClick's touch events need time to pass. Auto-advance is then switched back off,
        // the state launch set, so later waits move time only through waitUntil.
        compose.mainClock.autoAdvance = true
        performClick()
        compose.mainClock.autoAdvance = false
    }

    /** Buttons that show neither a text nor a description: the card's button and the icon menus. */
    val unlabelledButton = SemanticsMatcher("unlabelled button") {
        // A description of "" still counts as present, so a node like the heart HomeTest finds
        // with hasContentDescription("") does not match. Text fields are excluded through
        // EditableText.
        it.config.contains(SemanticsActions.OnClick) && it.config.getOrNull(SemanticsProperties.Text).isNullOrEmpty() &&
            it.config.getOrNull(SemanticsProperties.ContentDescription) == null && !it.config.contains(SemanticsProperties.EditableText)
    }

    /**
     * It counts matches instead of asserting, so it returns false rather than failing when nothing
     * matches.
     */
    fun shows(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()

    fun lastToast(): String? = ShadowToast.getTextOfLatestToast()

    /** A user on the server, as registered through the app. */
    fun user(email: String, name: String, instagram: String = "") = server.users.getOrPut(email) {
        // getOrPut keeps an existing entry, so a second call with the same email returns the first
        // user and ignores the new name and instagram.
        WhatCutServer.User(name, email, "clave123", "Hombre").also { it.usuarioIG = instagram }
    }

    /** A gallery photo on the server: a plain picture of one colour. */
    fun photo(owner: String, name: String, color: Int = Color.BLUE) = synchronized(server) {
        // The id is the list size plus 100: the first photo gets 100 and the next 101. Adding at
        // index 0 puts the newest photo first. The server lock covers both the read of the size
        // and the insert.
        WhatCutServer.Photo(server.photos.size + 100, owner, name, "2026-12-01", base64(picture(40, 40, color))).also { server.photos.add(0, it) }
    }

    fun picture(width: Int, height: Int, color: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { Canvas(it).drawColor(color) }

    /**
     * PNG is lossless, so the quality argument changes nothing. The basic encoder adds no line
     * breaks.
     */
    fun base64(bitmap: Bitmap): String = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        .let { Base64.getEncoder().encodeToString(it.toByteArray()) }
}
