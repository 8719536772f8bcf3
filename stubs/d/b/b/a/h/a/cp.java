// Stand-in for the ads SDK's flag: a value with its default; p9 gates the executor paths.
package d.b.b.a.h.a;

import android.content.Context;

public class cp {
    public static final cp p9 = new cp(false);
    private final Object value;

    public cp(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }

    /** Loads flag values; the defaults stand here. */
    public static void a(Context context) {
    }
}
