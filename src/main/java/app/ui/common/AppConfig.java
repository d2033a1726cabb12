/*
 * Gathers the ad switches: the enabled flags decide which services a screen sets up, adProvider
 * picks the interstitial service, and the strings are the ids each service is handed.
 */
package app.ui.common;

/**
 * Which ad services the screens set up, and their ids; the ids are placeholders for the app's own.
 */
public class AppConfig {
    public enum AdProvider { ADMOB, APPBRAIN }

    /** Whose interstitial AdHelper.showInterstitial shows. */
    public static final AdProvider adProvider = AdProvider.ADMOB;

    public static final boolean admobEnabled = true;
    public static final boolean appBrainEnabled = true;
    public static final boolean vungleEnabled = true;
    public static final boolean chartboostEnabled = true;

    /**
     * The home screen's banner takes admobUnitId, its AdMob interstitial takes AdMobIS, and
     * VungleInitListener loads vunglePlacement.
     */
    public static final String admobAppId = "YOUR_ADMOB_APP_ID";
    public static final String admobUnitId = "YOUR_ADMOB_BANNER_ID";
    public static final String AdMobIS = "YOUR_ADMOB_INTERSTITIAL_ID";
    public static final String vungleAppId = "YOUR_VUNGLE_APP_ID";
    public static final String vunglePlacement = "YOUR_VUNGLE_PLACEMENT_ID";
    public static final String chartboostAppId = "YOUR_CHARTBOOST_APP_ID";
    public static final String chartboostSignature = "YOUR_CHARTBOOST_SIGNATURE";
}
