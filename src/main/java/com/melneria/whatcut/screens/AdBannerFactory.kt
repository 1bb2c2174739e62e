/*
 * Creates a banner-sized ad view for the given context and starts loading an ad before returning
 * it.
 */
package com.melneria.whatcut.screens

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

internal object AdBannerFactory : (Context) -> AdView {
    override fun invoke(context: Context): AdView {
        val adView = AdView(context)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        val adRequest = AdRequest.Builder().build()
        // Loading starts here, before any caller attaches the view, using a request built with no
        // extra options.
        adView.loadAd(adRequest)
        return adView
    }
}
