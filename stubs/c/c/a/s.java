// Stand-in for the Chartboost ad SDK's start settings (an ad service, not rebuilt).
package c.c.a;

import android.content.Context;

public class s {
    public Context j;
    /** The app id and its signature. */
    public String k, l;

    public s(int mode) {
    }
}
