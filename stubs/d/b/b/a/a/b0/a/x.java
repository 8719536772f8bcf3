// Stand-in for the ads SDK's client singleton: d reads flag values.
package d.b.b.a.a.b0.a;

import d.b.b.a.h.a.cp;

public class x {
    public static final x a = new x();
    public final Flags d = new Flags();

    public static class Flags {
        public Object a(cp flag) {
            return flag.e();
        }
    }
}
