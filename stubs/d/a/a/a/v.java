package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's owned-purchases query task. */
public class v implements Callable<Void> {
    private final f_2 a;
    private final String b;
    private final l c;

    public v(f_2 a, String b, l c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Void call() throws Exception {
        List<String> json = new ArrayList<>();
        int code = a.f.purchases(b, json);
        List<Purchase> list = new ArrayList<>();
        for (String s : json) {
            // Purchases get an empty signature, while the real query passes the store's signature.
            list.add(new Purchase(s, ""));
        }
        a.c().post(() -> c.a(new i(code), list));
        return null;
    }
}
