/*
 * Checks that each page of the home banner opens its article. It taps the page's arrow, found as
 * an unlabelled button, then waits for the article's opening words.
 */
package com.melneria.whatcut

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.performScrollToIndex
import org.junit.Test

class ArticlesTest : AppTest() {
    /**
     * The favourite is stored before launch. Both waits together mean home has drawn the greeting
     * and the signed-in user's handle.
     */
    private fun openHome() {
        user("ana@mail.com", "ana")
        server.favourites.add("ana@mail.com" to photo("ana@mail.com", "mio.jpg").id)
        launch("ana@mail.com")
        waitFor("¡Hola!")
        waitFor("@ana")
    }

    @Test
    fun theBannersFirstPageOpensTheTrendsArticle() {
        openHome()
        compose.onAllNodes(unlabelledButton)[0].tap()
        waitFor("En la actualidad, las tendencias en peinados para hombres", substring = true)
    }

    @Test
    fun theBannersSecondPageOpensHowToAskForACut() {
        openHome()
        // The second scrollable node on screen is scrolled to its second page. The title then
        // awaited contains literal line breaks.
        compose.onAllNodes(hasScrollToIndexAction())[1].performScrollToIndex(1)
        waitFor("Como pedir el \ncorte que\nquieres")
        // The first page stays composed beside it, so the second page's arrow comes second.
        compose.onAllNodes(unlabelledButton)[1].tap()
        waitFor("Pedir un corte de pelo a tu barbero de manera clara", substring = true)
    }
}
