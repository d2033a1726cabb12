// Stand-in for the support library's notification action (not served here).
package support.core.app;

import android.app.PendingIntent;
import android.os.Bundle;

public class NotificationAction {
    public int icon;
    public CharSequence title;
    public PendingIntent actionIntent;
    public Bundle extras = new Bundle();
}
