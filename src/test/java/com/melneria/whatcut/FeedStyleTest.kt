/*
 * Covers the library of cuts and a single style's page: search filtering, the favourite toggle,
 * and posting and deleting a comment. Each is checked both on screen and in the server's
 * collections. openStyle builds on openLibrary by filtering down to one photo, so that card's
 * button is the only unlabelled one.
 */
package com.melneria.whatcut

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FeedStyleTest : AppTest() {
    private fun openLibrary() {
        user("ana@mail.com", "ana")
        user("bob@mail.com", "bob")
        user("carla@mail.com", "carla")
        // Both photos belong to other users, so the library lists two cards while the signed-in
        // user owns none.
        photo("bob@mail.com", "corte1.jpg")
        photo("carla@mail.com", "corte2.jpg")
        launch("ana@mail.com")
        waitFor("Buscar")
        compose.onNodeWithText("Buscar").tap()
        waitFor("Biblioteca de cortes")
    }

    @Test
    fun theLibraryListsEveryPhotoAndTheSearchLeavesTheMatchingOnes() {
        openLibrary()
        waitFor("@bob")
        assertTrue(shows("@carla"))
        // At this point the search field is the only node with a set-text action.
        compose.onNode(hasSetTextAction()).performTextInput("carla")
        waitUntil { !shows("@bob") }
        assertTrue(shows("@carla"))
    }

    private fun openStyle() {
        openLibrary()
        compose.onNode(hasSetTextAction()).performTextInput("bob")
        waitUntil { !shows("@carla") }
        // After filtering, one card remains. onNode fails on more than one match, so this finds
        // its button.
        compose.onNode(unlabelledButton).tap()
        waitFor("Se el primero en comentar!")
        // Waiting for the library title to vanish keeps later lookups from matching nodes on both
        // screens.
        waitUntil { !shows("Biblioteca de cortes") }
    }

    @Test
    fun theFavouriteButtonFlipsItsLabelAndTheServerFollows() {
        openStyle()
        waitFor("Añadir a favoritos")
        compose.onNodeWithText("Añadir a favoritos").tap()
        waitUntil { shows("Quitar de favoritos") && !shows("Añadir a favoritos") }
        // favourites holds (email, photo id) pairs. After one tap it must be exactly the pair for
        // this user and the tapped photo.
        assertEquals(setOf("ana@mail.com" to server.photos.first { it.name == "corte1.jpg" }.id), server.favourites)
        compose.onNodeWithText("Quitar de favoritos").tap()
        waitUntil { shows("Añadir a favoritos") && !shows("Quitar de favoritos") }
        assertTrue(server.favourites.isEmpty())
        // The style was drawn anew in its own place, so back returns to the library at once.
        compose.onNodeWithContentDescription("ArrowBack").tap()
        waitFor("Biblioteca de cortes")
    }

    @Test
    fun aCommentIsPostedAndDeletedOnlyOnceConfirmed() {
        openStyle()
        compose.onNode(hasSetTextAction()).performTextInput("Muy bueno")
        // It waits until exactly one unlabelled button exists, so the tap below has a single
        // target.
        waitUntil { compose.onAllNodes(unlabelledButton).fetchSemanticsNodes().size == 1 }
        compose.onNode(unlabelledButton).tap()
        waitFor("Muy bueno")
        // single() also fails if the comment reached the server more than once.
        assertEquals("ana", server.comments.single().author)
        compose.onNode(unlabelledButton).tap()
        waitFor("¿Eliminar comentario?")
        compose.onNodeWithText("Cancelar").tap()
        waitUntil { !shows("¿Eliminar comentario?") }
        assertTrue(shows("Muy bueno"))
        compose.onNode(unlabelledButton).tap()
        waitFor("Eliminar")
        compose.onNodeWithText("Eliminar").tap()
        waitFor("Se el primero en comentar!")
        assertFalse(shows("Muy bueno"))
        assertTrue(server.comments.isEmpty())
    }
}
