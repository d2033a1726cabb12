// Stand-in for the Chartboost ad SDK's start call (an ad service, not rebuilt).
package c.c.a;

public class u {
    /** Starts the SDK with the settings; this stand-in has nothing to contact. */
    public static void e(s settings) {
    }
}
