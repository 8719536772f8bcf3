// Stand-in for the ads SDK's initialization-done callback: marks z2 done and calls its listeners.
package d.b.b.a.a.b0.a;

import d.b.b.a.a.a0.c_2;

import java.util.ArrayList;

public class y2 {
    private final z2 s;

    public y2(z2 s) {
        this.s = s;
    }

    public void a() {
        ArrayList<c_2> listeners;
        synchronized (s.b) {
            s.d_4 = false;
            s.e = true;
            listeners = new ArrayList<>(s.c);
            s.c.clear();
        }
        for (c_2 l : listeners) l.a(s.b());
    }
}
