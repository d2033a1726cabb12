/*
 * Requests a fresh AdMob interstitial whenever the shown one closes, so AdHelper.showInterstitial
 * finds a loaded ad next time.
 */
package app.ui.common;

import ads.support.common.manager.AdHelper;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * When the AdMob interstitial closes, the next one loads.
 */
public class InterstitialListener extends AdListener {
    @Override
    public void onAdClosed() {
        AdHelper.admobInterstitial.loadAd(new AdRequest.Builder().build());
    }
}
