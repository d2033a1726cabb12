// Stand-in for the AdMob SDK's ad listener (an ad service, not rebuilt).
package c.f.b.b.a;

public abstract class AdListener {
    public void onAdClosed() {
    }
}
