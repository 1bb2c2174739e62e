/*
 * Checks home for a signed-in user: favourite and own cuts, the empty states, the heart toggle and
 * the bottom bar. seed gives the user one favourite photo owned by someone else plus one own
 * photo. Each test seeds before launch, so the first load already sees that data.
 */
package com.melneria.whatcut

import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performTextInput
import com.android.volley.NetworkDispatcher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class HomeTest : AppTest() {
    private fun seed() {
        user("ana@mail.com", "ana")
        user("bob@mail.com", "bob")
        val cut = photo("bob@mail.com", "corte1.jpg")
        photo("ana@mail.com", "mio.jpg")
        server.favourites.add("ana@mail.com" to cut.id)
    }

    @Test
    fun homeShowsTheFavouriteCutsAndTheLatestOwnCuts() {
        seed()
        launch("ana@mail.com")
        waitFor("@bob")
        // The banner has one indicator, 6 high, for each of its two pages, the first one current.
        val indicators = compose.onAllNodes(hasContentDescription("") and !hasClickAction()).fetchSemanticsNodes().filter { it.size.height == 6 }
        assertEquals(listOf(28, 6), indicators.map { it.size.width })
        // Every call goes through one request queue, with its four network threads.
        assertTrue(Thread.getAllStackTraces().keys.count { it is NetworkDispatcher && it.isAlive } <= 4)
        // Scrolling the first scrollable to index 6 brings a later item into composition. The
        // awaited text is the date photo() gives every photo.
        compose.onAllNodes(hasScrollToIndexAction())[0].performScrollToIndex(6)
        waitFor("2026-12-01")
    }

    @Test
    fun withNoCutsHomeShowsTheEmptyStates() {
        user("ana@mail.com", "ana")
        launch("ana@mail.com")
        waitFor("¡Hola!")
        // Exactly one indeterminate progress indicator must remain on screen.
        waitUntil { compose.onAllNodes(hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)).fetchSemanticsNodes().size == 1 }
        assertFalse(shows("@bob"))
    }

    @Test
    fun theHeartTogglesTheFavouriteOnTheServer() {
        seed()
        launch("ana@mail.com")
        waitFor("@bob")
        // heart is a lookup, not a fixed node. It is resolved again at each tap, so the same
        // matcher later finds the library card's heart.
        val heart = compose.onNode(hasClickAction() and hasContentDescription(""))
        heart.tap()
        waitUntil { server.favourites.isEmpty() }
        // Inicio is drawn anew: the card leaves the favourite cuts and the app stays on Inicio.
        waitUntil { shows("¡Hola!") && !shows("@bob") }
        compose.onNodeWithText("Buscar").tap()
        waitFor("Biblioteca de cortes")
        compose.onNode(hasSetTextAction()).performTextInput("bob")
        waitUntil { shows("@bob") && !shows("@ana") }
        heart.tap()
        // The second tap restores the single favourite, this time from the library.
        waitUntil { server.favourites.size == 1 }
    }

    @Test
    fun theBottomBarOpensTheLibraryAndTheOwnProfile() {
        seed()
        launch("ana@mail.com")
        waitFor("Buscar")
        compose.onNodeWithText("Buscar").tap()
        waitFor("Biblioteca de cortes")
        compose.onNodeWithText("Perfil").tap()
        waitFor("Mi cuenta")
    }
}
