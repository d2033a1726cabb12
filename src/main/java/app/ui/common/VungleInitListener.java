/*
 * Starts loading the Vungle placement only once the SDK reports that it is initialised; a failed
 * start is only logged.
 */
package app.ui.common;

import android.util.Log;

import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;

/**
 * Once Vungle is initialised, its placement loads.
 */
public class VungleInitListener implements InitCallback {
    @Override
    public void onSuccess() {
        Vungle.loadAd(AppConfig.vunglePlacement, new VungleLoadListener());
    }

    @Override
    public void onError(Throwable error) {
        Log.v("Vungle", "init failed: " + error);
    }
}
