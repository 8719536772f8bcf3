// Stand-in for Google sign-in's account: r is the account name.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    public final String r;

    public GoogleSignInAccount(String name) { r = name; }
}
