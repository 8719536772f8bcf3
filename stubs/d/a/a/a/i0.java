package d.a.a.a;

/** Stand-in for Play Billing's consume timeout. */
public class i0 implements Runnable {
    private final k a;
    private final j b;

    public i0(k a, j b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
        a.a(a0.m, b.a);
    }
}
