// Stand-in for Google sign-in: the sign-in screen's result Intent carries the account name in the extra
// "authAccount" (AccountManager.KEY_ACCOUNT_NAME); that account becomes the last signed-in one, kept until sign-out.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    public static GoogleSignInAccount lastSignedInAccount;

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) return new Task<>(null, new Exception("sign-in failed or cancelled"));
        lastSignedInAccount = new GoogleSignInAccount(name);
        return new Task<>(lastSignedInAccount, null);
    }
}
