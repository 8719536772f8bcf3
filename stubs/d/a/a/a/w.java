package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play Billing's SKU details query task (name chosen here). */
public class w implements Callable<Void> {
    private final f_2 a;
    private final String b;
    private final List<String> c;
    private final o d;

    public w(f_2 a, String b, List<String> c, o d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public Void call() throws Exception {
        List<String> json = new ArrayList<>();
        int code = a.f.skuDetails(b, c, json);
        List<SkuDetails> list = new ArrayList<>();
        for (String s : json) {
            list.add(new SkuDetails(s));
        }
        a.c().post(() -> d.a(new i(code), list));
        return null;
    }
}
