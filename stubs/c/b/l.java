// Stand-in for the AppBrain ad SDK's interstitial builder (an ad service, not rebuilt): no
// preload fills, so nothing is ever shown.
package c.b;

import android.content.Context;

public class l {
    public interface Listener {
        void onDismissed();
    }

    public static class ExitSettings {
        /** The listener told when the exit interstitial is dismissed. */
        public Listener a;
    }

    /** The interstitial's listener. */
    public Listener c_4;
    public final ExitSettings a_5 = new ExitSettings();
    public a_2 adId;

    public static l b() {
        return new l();
    }

    public l d(a_2 adId) {
        this.adId = adId;
        return this;
    }

    /** Preloads an interstitial; no preload fills. */
    public void c(Context context) {
    }

    /** Shows the preloaded interstitial and says whether it did. */
    public boolean e(Context context) {
        return false;
    }
}
