// Stand-in for the ad client SDK's device identity settings (an ad service, not rebuilt).
package analytics.client.android.sdk;

public class DeviceIdentity {
    public enum Mode { ADVERTISING_ID }
}
