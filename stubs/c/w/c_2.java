// Stand-in for Room's DatabaseConfiguration (minified name c.w.c_2).
package c.w;

import android.content.Context;

import java.util.List;

public class c_2 {
    public final c.y.a.c_2.c_3 a;
    public final Context b;
    public final String c;
    public final List<j.b_2> d;
    public final boolean h, j, k;

    public c_2(c.y.a.c_2.c_3 a, Context b, String c, List<j.b_2> d, boolean h, boolean j, boolean k) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.h = h;
        this.j = j;
        this.k = k;
    }
}
