// Stand-in for the support library's notification action helpers (not served here).
package support.core.app;

import android.app.Notification;
import android.os.Bundle;
import android.util.SparseArray;

import java.util.List;

public class NotificationActionUtils {
    /** Adds the action to the builder and gives back its extras. */
    public static Bundle addActionExtras(Notification.Builder builder, NotificationAction action) {
        builder.addAction(action.icon, action.title, action.actionIntent);
        return new Bundle(action.extras);
    }

    public static Bundle toBundle(NotificationAction action) {
        Bundle bundle = new Bundle();
        bundle.putInt("icon", action.icon);
        bundle.putCharSequence("title", action.title);
        bundle.putParcelable("actionIntent", action.actionIntent);
        bundle.putBundle("extras", action.extras);
        return bundle;
    }

    /** The bundles that are not null, under their positions; null when there are none. */
    public static SparseArray<Bundle> toSparseArray(List<Bundle> bundles) {
        SparseArray<Bundle> array = null;
        for (int i = 0; i < bundles.size(); i++) {
            if (bundles.get(i) == null) continue;
            if (array == null) array = new SparseArray<>();
            array.put(i, bundles.get(i));
        }
        return array;
    }
}
