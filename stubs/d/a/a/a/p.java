package d.a.a.a;

/** Stand-in for Play Billing's acknowledge timeout. */
public class p implements Runnable {
    private final b_2 a;

    public p(b_2 a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.a(a0.m);
    }
}
