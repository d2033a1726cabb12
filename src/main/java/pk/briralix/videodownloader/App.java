/*
 * Application startup that runs the base setup first and then configures the shared AdManager. It
 * passes an endpoint, an app id, a null argument and the advertising-ID identity mode, then starts
 * and enables the manager in that order.
 */
package pk.briralix.videodownloader;

import support.app.BaseApplication;

import analytics.client.android.sdk.AdManager;
import analytics.client.android.sdk.DeviceIdentity;

public class App extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        AdManager.getInstance().init(
                this,
                "https://analytics.example",
                "YOUR_APP_ID",
                null,
                DeviceIdentity.Mode.ADVERTISING_ID
        );


        AdManager.getInstance().start();
        AdManager.getInstance().setEnabled(true);

    }
}
