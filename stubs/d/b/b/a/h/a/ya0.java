// Stand-in for the ads SDK's logger.
package d.b.b.a.h.a;

import android.util.Log;

public class ya0 {
    public static void b(String msg) {
        Log.i("Ads", msg);
    }

    public static void h(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
