// Stand-in for the ads SDK's second-executor initialization task.
package d.b.b.a.a.b0.a;

import android.content.Context;

public class x2 extends w2 {
    public x2(z2 s, Context context) {
        super(s, context);
    }
}
