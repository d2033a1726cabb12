// Stand-in for the AppBrain ad SDK's exit listener (an ad service, not rebuilt).
package c.b;

import android.app.Activity;

public class m implements l.Listener {
    public final l interstitial;
    public final Activity activity;

    public m(l interstitial, Activity activity) {
        this.interstitial = interstitial;
        this.activity = activity;
    }

    /** The exit interstitial was dismissed: the activity closes. */
    public void onDismissed() {
        activity.finish();
    }
}
