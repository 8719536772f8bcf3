package d.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.vending.billing.BillingStore;

/** Stand-in for Play Billing's service connection: lock a, ended b, setup listener c. */
public class z implements ServiceConnection {
    public final Object a = new Object();
    public boolean b;
    public g_2 c;
    private final f_2 d;

    public z(f_2 d, g_2 c) {
        this.d = d;
        this.c = c;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        d.f = (BillingStore) service;
        d.k = true;
        d.a = 2;
        synchronized (a) {
            if (c != null) {
                // Setup reports OK at once, while the real client first asks the service whether
                // billing is supported.
                c.a(a0.k);
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        synchronized (a) {
            if (!b) {
                d.f = null;
                d.a = 0;
            }
        }
    }
}
