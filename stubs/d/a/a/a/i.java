package d.a.a.a;

/** Stand-in for Play Billing's BillingResult (minified d.a.a.a.i): response code a. */
public class i {
    public final int a;

    public i(int a) {
        this.a = a;
    }
}
