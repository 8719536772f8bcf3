// Stand-in for Google sign-in's options: the requested scopes and whether the email is asked for.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.List;

public class GoogleSignInOptions {
    /**
     * The default here has no scopes and no email, while Google's DEFAULT_SIGN_IN asks for the
     * user's ID and basic profile.
     */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<>(), false);
    public final List<Scope> scopes;
    public final boolean email;

    GoogleSignInOptions(List<Scope> scopes, boolean email) { this.scopes = scopes; this.email = email; }

    public static class Builder {
        final List<Scope> scopes;
        boolean email;

        public Builder(GoogleSignInOptions base) { scopes = new ArrayList<>(base.scopes); email = base.email; }
        public Builder requestEmail() { email = true; return this; }
        public Builder requestScopes(Scope scope) { scopes.add(scope); return this; }
        public GoogleSignInOptions build() { return new GoogleSignInOptions(scopes, email); }
    }
}
