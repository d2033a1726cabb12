// Stand-in for the support library's compat activity (not served here): a plain Activity.
package a.b.k;

import android.app.Activity;

public class h_2 extends Activity {
    /** The default back handling. */
    public final BackDispatcher f = new BackDispatcher();

    public class BackDispatcher {
        /** No other handler takes the back press, so the activity closes. */
        public void a() {
            finish();
        }
    }
}
