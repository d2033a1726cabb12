// Stand-in for the AdMob SDK's ad sizes (an ad service, not rebuilt).
package c.f.b.b.a;

public class e_2 {
    /** The standard banner. */
    public static final e_2 l = new e_2();
}
