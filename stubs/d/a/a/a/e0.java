package d.a.a.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play Billing's purchase-update receiver: c_4 registered,
 * d_4 its manager. Passes the store's broadcast (extras "code", "purchases" as JSON) to the listener.
 */
public class e0 extends BroadcastReceiver {
    public boolean c_4;
    public final f0 d_4;
    private final m a;

    public e0(f0 d_4, m a) {
        this.d_4 = d_4;
        this.a = a;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        List<Purchase> list = new ArrayList<>();
        try {
            for (String json : intent.getStringArrayListExtra("purchases")) {
                list.add(new Purchase(json, ""));
            }
        } catch (JSONException ex) {
            a.a(new i(6), null);
            return;
        }
        a.a(new i(intent.getIntExtra("code", 6)), list);
    }
}
