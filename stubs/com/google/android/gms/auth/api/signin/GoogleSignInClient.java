// Stand-in for Google sign-in's client. Google's sign-in screen is not here: getSignInIntent names it by action.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    public static final String SIGN_IN = "com.google.android.gms.auth.api.signin.SIGN_IN";
    public final Context context;
    public final GoogleSignInOptions options;

    GoogleSignInClient(Context context, GoogleSignInOptions options) { this.context = context; this.options = options; }

    public Intent getSignInIntent() { return new Intent(SIGN_IN); }

    public Task<Void> signOut() {
        GoogleSignIn.lastSignedInAccount = null;
        return new Task<>(null, null);
    }
}
