package d.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for Play Billing's SkuDetailsResponseListener. */
public interface o {
    void a(i billingResult, List<SkuDetails> list);
}
