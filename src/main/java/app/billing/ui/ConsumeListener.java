/*
 * Reports a consumed one-time purchase through onPurchaseAcknowledged when the result code is 0;
 * the returned token is ignored, and other codes report nothing.
 */
package app.billing.ui;

import com.android.billingclient.api.Purchase;

public class ConsumeListener implements d.a.a.a.k {
    public final BillingManager manager;
    public final Purchase purchase;
    public ConsumeListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }

    public void a(d.a.a.a.i billingResult, String purchaseToken) {
        if (billingResult.a == 0 ) {
            manager.callback.onPurchaseAcknowledged(purchase);
        }
    }
}
