package d.a.a.a;

/** Stand-in for Play Billing's BillingClient: a() tells whether it is ready. */
public abstract class e_2 {
    public abstract boolean a();
}
