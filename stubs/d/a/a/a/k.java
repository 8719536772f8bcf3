package d.a.a.a;

/** Stand-in for Play Billing's ConsumeResponseListener. */
public interface k {
    void a(i billingResult, String purchaseToken);
}
