// Stand-in for the AppBrain ad SDK's ad ids (an ad service, not rebuilt).
package c.b;

public class a_2 {
    public static final a_2 l = new a_2(), j = new a_2();
}
