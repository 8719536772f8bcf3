package d.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Play Billing's PurchasesResponseListener. */
public interface l {
    void a(i billingResult, List<Purchase> list);
}
