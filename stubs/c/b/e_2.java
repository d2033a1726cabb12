// Stand-in for the AppBrain ad SDK's initialisation settings (an ad service, not rebuilt).
package c.b;

import android.content.Context;

public class e_2 {
    public final Context context;

    public e_2(Context context) {
        this.context = context;
    }
}
