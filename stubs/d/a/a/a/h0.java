package d.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's consume task. */
public class h0 implements Callable<Void> {
    private final f_2 a;
    private final j b;
    private final k c;

    public h0(f_2 a, j b, k c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Void call() {
        int code = a.f.consume(b.a);
        a.c().post(() -> c.a(new i(code), b.a));
        return null;
    }
}
