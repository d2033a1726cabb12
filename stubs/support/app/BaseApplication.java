// Stand-in for the support library's application base (not served here): a plain Application.
package support.app;

import android.app.Application;

public class BaseApplication extends Application {
}
