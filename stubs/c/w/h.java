// Stand-in for Room's InvalidationTracker (minified name c.w.h): holds the tracked tables.
package c.w;

import java.util.Map;
import java.util.Set;

public class h {
    public final j a;
    public final Map<String, String> b;
    public final Map<String, Set<String>> d;
    public final String[] e;

    public h(j a, Map<String, String> b, Map<String, Set<String>> d, String... e) {
        this.a = a;
        this.b = b;
        this.d = d;
        this.e = e;
    }
}
