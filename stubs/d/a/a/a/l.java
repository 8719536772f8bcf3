package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's PurchasesResponseListener (minified d.a.a.a.l). */
public interface l {
    void a(i billingResult, List<Purchase> list);
}
