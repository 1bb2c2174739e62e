/*
 * Callback that navigates to the styles feed screen through its fixed route, pushing it on the
 * back stack.
 */
package com.melneria.whatcut.screens

import androidx.navigation.NavController
import com.melneria.whatcut.navigation.AppScreens

internal class NavigateToFeedEstilos(
    private val navController: NavController
) : () -> Unit {

    override fun invoke() {
        navController.navigate(AppScreens.FeedEstilos.route)
    }
}
