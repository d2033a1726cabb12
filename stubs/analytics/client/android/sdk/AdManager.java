// Stand-in for the ad client SDK (an ad service, not rebuilt): it keeps what it was set up with
// and which activity is registered, and sends nothing.
package analytics.client.android.sdk;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    private static final AdManager INSTANCE = new AdManager();

    public Context context;
    public String serverUrl, appId, userId;
    public DeviceIdentity.Mode identityMode;
    public boolean started, enabled;
    public Activity activity;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String serverUrl, String appId, String userId, DeviceIdentity.Mode identityMode) {
        this.context = context;
        this.serverUrl = serverUrl;
        this.appId = appId;
        this.userId = userId;
        this.identityMode = identityMode;
    }

    public void start() {
        started = true;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void register(Activity activity) {
        this.activity = activity;
    }

    public void unregister() {
        activity = null;
    }
}
