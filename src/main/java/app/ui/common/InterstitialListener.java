package app.ui.common;

import ads.support.common.manager.AdHelper;

import c.f.b.b.a.AdListener;
import c.f.b.b.a.d_2;

/**
 * When the AdMob interstitial closes, the next one loads.
 */
public class InterstitialListener extends AdListener {
    @Override
    public void onAdClosed() {
        AdHelper.admobInterstitial.b(new d_2.a_2().b());
    }
}
