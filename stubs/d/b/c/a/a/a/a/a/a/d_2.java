// Stand-in for the user-recoverable auth exception: getCause().o is the consent Intent.
package d.b.c.a.a.a.a.a.a;

import android.content.Intent;

import java.io.IOException;

public class d_2 extends IOException {
    public static class a_3 extends Exception {
        public final Intent o;

        public a_3(Intent o) { super("consent needed"); this.o = o; }
    }

    public d_2(Intent consent) { super(new a_3(consent)); }

    @Override
    public synchronized a_3 getCause() { return (a_3) super.getCause(); }
}
