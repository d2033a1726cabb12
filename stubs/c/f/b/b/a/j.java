// Stand-in for the AdMob SDK's interstitial (an ad service, not rebuilt): no load fills, so
// nothing is ever shown.
package c.f.b.b.a;

import android.content.Context;

public class j {
    public String adUnitId;
    public AdListener listener;

    public j(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial for the request; no load fills. */
    public void b(d_2 request) {
    }

    public void c(AdListener listener) {
        this.listener = listener;
    }

    /** Whether an interstitial is loaded. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded interstitial, if any. */
    public void f() {
    }
}
