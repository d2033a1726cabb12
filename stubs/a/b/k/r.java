// Stand-in for the Chartboost ad SDK's interstitial cache call (an ad service, not rebuilt).
package a.b.k;

public class r {
    /** Caches an interstitial at the location; this stand-in has no ad to cache. */
    public static void O(String location) {
    }
}
