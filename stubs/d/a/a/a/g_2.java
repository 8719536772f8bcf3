package d.a.a.a;

/** Stand-in for Play Billing's BillingClientStateListener. */
public interface g_2 {
    void a(i billingResult);
}
