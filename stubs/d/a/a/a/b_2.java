package d.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener (minified d.a.a.a.b_2). */
public interface b_2 {
    void a(i billingResult);
}
