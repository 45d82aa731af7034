// Stand-in for Google Sign-In's GoogleSignIn: Google's sign-in is a service (Play services and
// Google's servers) that isn't here. The sign-in screen's answer is the result Intent, with String
// extras "id" and "idToken".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {

    /** The status code of a sign-in that was cancelled. */
    public static final int SIGN_IN_CANCELLED = 12501;

    static GoogleSignInAccount lastAccount;

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) {
            return new Task<>(null, new ApiException(SIGN_IN_CANCELLED, "sign-in cancelled"));
        }
        lastAccount = new GoogleSignInAccount(id, data.getStringExtra("idToken"));
        return new Task<>(lastAccount, null);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastAccount;
    }
}
