// Stand-in for the AppBrain ad SDK's interstitial builder (an ad service, not rebuilt): no
// preload fills, so nothing is ever shown.
package com.appbrain;

import android.app.Activity;
import android.content.Context;

public class InterstitialBuilder {
    public InterstitialListener listener;
    /** The activity that finishes when the exit interstitial is dismissed. */
    public Activity finishOnExit;
    public AdId adId;

    public static InterstitialBuilder create() {
        return new InterstitialBuilder();
    }

    public InterstitialBuilder setAdId(AdId adId) {
        this.adId = adId;
        return this;
    }

    public InterstitialBuilder setListener(InterstitialListener listener) {
        this.listener = listener;
        return this;
    }

    public InterstitialBuilder setFinishOnExit(Activity activity) {
        finishOnExit = activity;
        return this;
    }

    /** Preloads an interstitial; no preload fills. */
    public void preload(Context context) {
    }

    /** Shows the preloaded interstitial and says whether it did. */
    public boolean show(Context context) {
        return false;
    }
}
