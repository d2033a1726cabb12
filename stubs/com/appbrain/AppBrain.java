// Stand-in for the AppBrain ad SDK's initialisation (an ad service, not rebuilt).
package com.appbrain;

import android.content.Context;

public class AppBrain {
    /** Initialises the SDK; this stand-in has nothing to contact. */
    public static void init(Context context) {
    }
}
