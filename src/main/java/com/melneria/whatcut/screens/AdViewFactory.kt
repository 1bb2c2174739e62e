/*
 * Creates an AdView for a given context as a plain function object, sets it to banner size and an
 * ad unit, and starts loading an ad at once.
 */
package com.melneria.whatcut.screens

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

private object AdViewFactory : (Context) -> AdView {

    override fun invoke(context: Context): AdView =
        AdView(context).apply {
            adSize = AdSize.BANNER
            adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
            // Runs only after size and unit id are set, since the ad request needs both.
            loadAd(AdRequest.Builder().build())
        }
}
