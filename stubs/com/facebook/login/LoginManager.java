// Stand-in for the Facebook SDK's LoginManager: Facebook's sign-in is a service that isn't here.
// The sign-in screen is started for result, and its answer (String extras "userid" and "token")
// comes back through the CallbackManager.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {

    private static final LoginManager instance = new LoginManager();

    private AccessToken accessToken;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<LoginResult> callback) {
        callbackManager.registerCallback(FacebookSdk.REQUEST_CODE_OFFSET, new CallbackManager.Callback() {
            @Override
            public void onActivityResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    callback.onCancel();
                    return;
                }
                String userId = data == null ? null : data.getStringExtra("userid");
                String token = data == null ? null : data.getStringExtra("token");
                if (resultCode != Activity.RESULT_OK || userId == null || token == null) {
                    callback.onError(new FacebookException("sign-in gave no user and token"));
                    return;
                }
                // The SDK also sets this as the current AccessToken; here only this object keeps
                // it.
                accessToken = new AccessToken(token, userId);
                callback.onSuccess(new LoginResult(accessToken));
            }
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, FacebookSdk.REQUEST_CODE_OFFSET);
    }

    /**
     * Clears only this object's token; the SDK's logOut also clears the current AccessToken and
     * Profile.
     */
    public void logOut() {
        accessToken = null;
    }
}
