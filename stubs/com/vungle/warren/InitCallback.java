// Stand-in for the Vungle ad SDK's init callback (an ad service, not rebuilt).
package com.vungle.warren;

public interface InitCallback {
    void onSuccess();

    void onError(Throwable error);
}
