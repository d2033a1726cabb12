// Stand-in for the Vungle ad SDK (an ad service, not rebuilt): init succeeds with nothing to
// contact, and no load fills.
package com.vungle.warren;

import android.content.Context;

public class Vungle {
    private static boolean initialized;

    public static boolean isInitialized() {
        return initialized;
    }

    public static void init(String appId, Context context, InitCallback callback) {
        initialized = true;
        // Succeeds at once here; the library's init completes asynchronously.
        callback.onSuccess();
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        callback.onError(placementId, new Exception("No ad to load"));
    }
}
