// Stand-in for the ads SDK's interstitial load callback.
package d.b.b.a.a.c0;

import d.b.b.a.a.m;

public interface b_2 {
    void a(m loadError);

    void b(Object ad);
}
