// Stand-in for the AppBrain ad SDK's interstitial listener (an ad service, not rebuilt).
package com.appbrain;

public interface InterstitialListener {
    void onDismissed();
}
