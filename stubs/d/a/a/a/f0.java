package d.a.a.a;

import android.content.Context;

/** Stand-in for Play Billing's purchase-update broadcast manager: context a, receiver b. */
public class f0 {
    public final Context a;
    public final e0 b;

    public f0(Context a, m listener) {
        this.a = a;
        b = new e0(this, listener);
    }

    public void a() {
        if (b.c_4) {
            a.unregisterReceiver(b);
            b.c_4 = false;
        }
    }
}
