// Stand-in for the AdMob SDK's ad request (an ad service, not rebuilt).
package c.f.b.b.a;

import java.util.HashSet;
import java.util.Set;

public class d_2 {
    /** The test device ids. */
    public final Set<String> d = new HashSet<>();

    /** The request's builder: a is the request being built. */
    public static class a_2 {
        public final d_2 a = new d_2();

        public d_2 b() {
            return a;
        }
    }
}
