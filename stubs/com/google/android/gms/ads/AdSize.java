// Stand-in for the AdMob SDK's ad sizes (an ad service, not rebuilt).
package com.google.android.gms.ads;

public class AdSize {
    /** The standard banner. */
    public static final AdSize BANNER = new AdSize(320, 50);

    /** In dp. */
    public final int width, height;

    AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
