// Stand-in for the AdMob SDK's interstitial (an ad service, not rebuilt): no load fills, so
// nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public String adUnitId;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial for the request; no load fills. */
    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an interstitial is loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Shows the loaded interstitial, if any. */
    public void show() {
    }
}
