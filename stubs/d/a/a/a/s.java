package d.a.a.a;

import java.util.Collections;

/** Stand-in for Play Billing's owned-purchases query timeout. */
public class s implements Runnable {
    private final l a;

    public s(l a) {
        this.a = a;
    }

    @Override
    public void run() {
        a.a(a0.m, Collections.emptyList());
    }
}
