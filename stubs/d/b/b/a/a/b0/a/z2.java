// Stand-in for the ads SDK's settings manager: initialization state and queued listeners.
package d.b.b.a.a.b0.a;

import android.content.Context;
import android.os.RemoteException;

import d.b.b.a.a.a0.b_2;
import d.b.b.a.a.a0.c_2;
import d.b.b.a.h.a.f00;

import java.util.ArrayList;

public class z2 {
    private static z2 instance;
    public final Object b = new Object(), f = new Object();
    public final ArrayList<c_2> c = new ArrayList<>();
    public boolean d_4, e;
    public s g;

    public static synchronized z2 c() {
        if (instance == null) instance = new z2();
        return instance;
    }

    public void a(Context context) throws RemoteException {
        if (g == null) g = new s();
    }

    public b_2 b() {
        return new b_2();
    }

    /** Runs the initialization: the service reports done to its y2. */
    public void e(Context context) {
        g.y.a();
    }

    /** The ads service. */
    public static class s {
        y2 y;

        public void v2(y2 y) throws RemoteException {
            this.y = y;
        }

        public void f1(f00 adapters) throws RemoteException {
        }
    }
}
