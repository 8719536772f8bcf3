// Stand-in for Google sign-in's account store: a(context) is the last signed-in account or null.
package d.b.b.a.a.z;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class a_2 {
    public static GoogleSignInAccount last;

    public static GoogleSignInAccount a(Context context) { return last; }
}
