// Stand-in for Room's entry point and tracing check (minified name c.v.a_2).
package c.v;

import android.content.Context;
import android.os.Trace;

import c.w.j;

public class a_2 {
    public static j.a_2 f(Context context, Class<?> klass, String name) {
        return new j.a_2(context, klass, name);
    }

    public static boolean l() {
        return Trace.isEnabled();
    }
}
