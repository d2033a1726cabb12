// Stand-in for the AppBrain ad SDK's initialisation (an ad service, not rebuilt).
package c.b.r;

import c.b.e_2;

public class j {
    /** Initialises the SDK; this stand-in has nothing to contact. */
    public static void g(e_2 settings) {
    }
}
