package d.a.a.a;

/** Stand-in for Play Billing's AcknowledgePurchaseResponseListener. */
public interface b_2 {
    void a(i billingResult);
}
