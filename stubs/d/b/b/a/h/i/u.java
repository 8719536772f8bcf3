/*
 * Passes each message straight to android.util.Log, verbose for d and warning for e and f.
 */
package d.b.b.a.h.i;

import android.util.Log;

/** Stand-in for Play Billing's internal logger. */
public class u {
    public static void d(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void f(String tag, String msg, Throwable t) {
        Log.w(tag, msg, t);
    }
}
