// Stand-in for the Chartboost ad SDK (an ad service, not rebuilt).
package com.chartboost.sdk;

import android.content.Context;

public class Chartboost {
    /** Starts the SDK for the app; this stand-in has nothing to contact. */
    public static void startWithAppId(Context context, String appId, String appSignature) {
    }

    /** Caches an interstitial at the location; this stand-in has no ad to cache. */
    public static void cacheInterstitial(String location) {
    }
}
