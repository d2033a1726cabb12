// Stand-in for the support library's compat activity (not served here): a plain Activity.
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {
    /** No other handler takes the back press, so the activity closes. */
    @Override
    public void onBackPressed() {
        finish();
    }
}
