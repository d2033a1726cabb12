/*
 * Reports the outcome of loading a Vungle placement to the log only; neither success nor failure
 * triggers anything else.
 */
package app.ui.common;

import android.util.Log;

import com.vungle.warren.LoadAdCallback;

public class VungleLoadListener implements LoadAdCallback {
    @Override
    public void onAdLoad(String placementId) {
        Log.v("Vungle", "loaded " + placementId);
    }

    @Override
    public void onError(String placementId, Throwable error) {
        Log.v("Vungle", "could not load " + placementId + ": " + error);
    }
}
