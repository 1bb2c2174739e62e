/*
 * Places the Banner composable, given the email and nav controller, as the content of one
 * lazy-list item.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

@Composable
internal fun LazyItemScope.BannerItem(
    email: String,
    navController: NavController
) {
    Banner(email, navController)
}
