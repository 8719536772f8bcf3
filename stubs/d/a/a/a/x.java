package d.a.a.a;

/** Stand-in for Play Billing's SKU details query timeout (name chosen here). */
public class x implements Runnable {
    private final o a;

    public x(o a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.a(a0.m, null);
    }
}
