// Stand-in for AdMob's AdRequest (the ad service is not rebuilt here).
package com.google.android.gms.ads;

public final class AdRequest {
    private AdRequest() {}

    public static final class Builder {
        /**
         * AdMob's Builder also takes targeting options; this one takes none.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
