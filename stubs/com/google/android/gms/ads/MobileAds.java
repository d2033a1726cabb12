// Stand-in for the AdMob SDK's initialisation (an ad service, not rebuilt).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** Initialises the SDK for the app id; this stand-in has nothing to contact. */
    public static void initialize(Context context, String appId) {
    }
}
