// Stand-in for the AdMob SDK's banner view (an ad service, not rebuilt): an empty view that
// never gets an ad.
package c.f.b.b.a;

import android.content.Context;
import android.view.View;

public class g_2 extends View {
    public e_2 adSize;
    public String adUnitId;

    public g_2(Context context) {
        super(context);
    }

    public void setAdSize(e_2 adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Takes the room of its ad size, as a banner does. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension((int) (adSize.width * density), (int) (adSize.height * density));
    }

    /** Loads a banner for the request; no load fills. */
    public void b(d_2 request) {
    }
}
