package d.a.a.a;

/** Stand-in for Play Billing's ConsumeResponseListener (minified d.a.a.a.k). */
public interface k {
    void a(i billingResult, String purchaseToken);
}
