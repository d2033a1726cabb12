// Stand-in for the AdMob SDK's initialisation (an ad service, not rebuilt).
package c.f.b.a.q0;

import android.content.Context;

public class s {
    /** Initialises the SDK for the app id; this stand-in has nothing to contact. */
    public static void R(Context context, String appId) {
    }
}
