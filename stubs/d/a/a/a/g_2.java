package d.a.a.a;

/** Stand-in for Play Billing's BillingClientStateListener (minified d.a.a.a.g_2). */
public interface g_2 {
    void a(i billingResult);
}
