package app.ui.common;

import ads.support.common.manager.AdHelper;

import c.b.l;

import pk.briralix.videodownloader.Activity.MainActivity;

/**
 * When the AppBrain interstitial is dismissed, the next one preloads.
 */
public class AppBrainInterstitialListener implements l.Listener {
    public final MainActivity activity;

    public AppBrainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        AdHelper.appBrainInterstitial.c(activity);
    }
}
