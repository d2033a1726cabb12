/*
 * Holds the interstitial ads in static fields so any screen can show one, and picks between the
 * two services by AppConfig.adProvider. MainActivity fills the fields at start-up and
 * showInterstitial reads them later, so it must cope with fields that are still unset.
 */
package ads.support.common.manager;

import app.ui.common.AppConfig;

import com.appbrain.InterstitialBuilder;
import com.google.android.gms.ads.InterstitialAd;

import pk.briralix.videodownloader.Activity.MainActivity;

/**
 * The interstitials that MainActivity sets up, shared with the rest of the app.
 */
public class AdHelper {
    public static InterstitialAd admobInterstitial;
    public static InterstitialBuilder appBrainInterstitial, appBrainExitInterstitial;

    /** Shows the interstitial of AppConfig.adProvider when it has one. */
    public static void showInterstitial(MainActivity activity) {
        if (AppConfig.adProvider == AppConfig.AdProvider.ADMOB) {
            // With AdMob as the provider nothing is shown until its ad has loaded, and AppBrain is
            // never tried in its place.
            if (admobInterstitial != null && admobInterstitial.isLoaded()) admobInterstitial.show();
        } else if (appBrainInterstitial != null) {
            appBrainInterstitial.show(activity);
        }
    }
}
