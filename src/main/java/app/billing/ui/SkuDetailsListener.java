/*
 * Forwards SKU query results: code 0 passes the list to onSkuDetailsLoaded, and any other code
 * calls onError with -1001, no throwable and an empty message.
 */
package app.billing.ui;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class SkuDetailsListener implements d.a.a.a.o {
    public final BillingManager manager;
    public SkuDetailsListener(BillingManager manager) {
        this.manager = manager;
    }
    public void a(d.a.a.a.i billingResult, List<SkuDetails> list) {
        if (billingResult.a == 0) {
            manager.callback.onSkuDetailsLoaded(list);
        } else {
            manager.callback.onError(-1001, null, "");
        }

    }
}
