// Stand-in for the account credential: its scope and account name c.
package d.b.c.a.a.a.a.a.a;

import android.content.Context;

public class a_2 {
    public final Context context;
    public final String scope;
    public String c;

    public a_2(Context context, String scope) { this.context = context; this.scope = scope; }
}
