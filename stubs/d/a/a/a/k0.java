package d.a.a.a;

import java.util.concurrent.Callable;

/** Stand-in for Play Billing's acknowledge task. */
public class k0 implements Callable<Void> {
    private final f_2 a;
    private final a_2 b;
    private final b_2 c;

    public k0(f_2 a, a_2 b, b_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public Void call() throws Exception {
        int code = a.f.acknowledge(b.a);
        a.c().post(() -> c.a(new i(code)));
        return null;
    }
}
