/*
 * Keeps an AppBrain interstitial ready by preloading a new one, for the screen it holds, each time
 * the shown one is dismissed.
 */
package app.ui.common;

import ads.support.common.manager.AdHelper;

import com.appbrain.InterstitialListener;

import pk.briralix.videodownloader.Activity.MainActivity;

/**
 * When the AppBrain interstitial is dismissed, the next one preloads.
 */
public class AppBrainInterstitialListener implements InterstitialListener {
    public final MainActivity activity;

    public AppBrainInterstitialListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        // Relies on AdHelper.appBrainInterstitial having been set before this listener can fire.
        AdHelper.appBrainInterstitial.preload(activity);
    }
}
