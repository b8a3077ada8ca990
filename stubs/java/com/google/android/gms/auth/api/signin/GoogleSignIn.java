// Stand-in for Google sign-in (the sign-in service is not rebuilt). The sign-in screen returns
// the chosen account under EXTRA_ACCOUNT; the last signed-in account is kept until sign-out.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    public static final String EXTRA_ACCOUNT = "account";
    static final int SIGN_IN_CANCELLED = 12501;
    static GoogleSignInAccount sLastAccount;

    /**
     * Both arguments are ignored, whereas the real method builds a client for that activity and
     * those options.
     */
    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = data == null ? null : (GoogleSignInAccount) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, SIGN_IN_CANCELLED + ": sign-in cancelled"));
        }
        sLastAccount = account;
        return new Task<>(account, null);
    }
}
