// Stand-in for the AdMob SDK's ad sizes (an ad service, not rebuilt).
package c.f.b.b.a;

public class e_2 {
    /** The standard banner. */
    public static final e_2 l = new e_2(320, 50);

    /** In dp. */
    public final int width, height;

    e_2(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
