/*
 * Groups one reusable icon lambda for row slots.
 */
package com.melneria.whatcut.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.melneria.whatcut.R

/**
 * Arrow icon content for a RowScope slot. It is tinted white, so it shows in one colour whatever
 * colours the drawable has.
 */
object BannerIcons {
    /**
     * The RowScope receiver means it can only be invoked from row content, such as a Button slot.
     * No modifier is set, so Icon's own default sizing applies.
     */
    internal val arrowIcon: @Composable RowScope.() -> Unit = { Icon(
        painter = painterResource(id = R.drawable.flechaderechaicon),
        contentDescription = "",
        tint = Color.White

    ) }
}
