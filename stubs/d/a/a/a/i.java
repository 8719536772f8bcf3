package d.a.a.a;

/** Stand-in for Play Billing's BillingResult: response code a. */
public class i {
    public final int a;

    public i(int a) {
        this.a = a;
    }
}
