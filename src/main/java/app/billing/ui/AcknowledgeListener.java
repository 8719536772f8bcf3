/*
 * Relays the result of acknowledging one purchase: code 0 tells the manager's callback this
 * purchase was acknowledged, and any other code is ignored.
 */
package app.billing.ui;

import com.android.billingclient.api.Purchase;

public class AcknowledgeListener implements d.a.a.a.b_2 {
    public final BillingManager manager;
    public final Purchase purchase;
    public AcknowledgeListener(BillingManager manager, Purchase purchase) {
        this.manager = manager;
        this.purchase = purchase;
    }
    public void a(d.a.a.a.i billingResult) {
        if (billingResult.a == 0 ) {
            manager.callback.onPurchaseAcknowledged(purchase);
        }
    }
}
