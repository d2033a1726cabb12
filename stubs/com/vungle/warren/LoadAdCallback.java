// Stand-in for the Vungle ad SDK's load callback (an ad service, not rebuilt).
package com.vungle.warren;

public interface LoadAdCallback {
    void onAdLoad(String placementId);

    void onError(String placementId, Throwable error);
}
