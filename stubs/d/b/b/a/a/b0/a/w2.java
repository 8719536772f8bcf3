// Stand-in for the ads SDK's background initialization task.
package d.b.b.a.a.b0.a;

import android.content.Context;

public class w2 implements Runnable {
    private final z2 s;
    private final Context context;

    public w2(z2 s, Context context) {
        this.s = s;
        this.context = context;
    }

    @Override
    public void run() {
        s.e(context);
    }
}
