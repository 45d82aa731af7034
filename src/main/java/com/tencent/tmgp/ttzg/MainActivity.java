/*
 * Passes each call that Unity makes and each lifecycle callback to one SDKGoogle held in a field,
 * so those methods work only after onCreate has set it. onCreate builds that object, gives it the
 * result callback, then calls init and the object's own onCreate with the saved state. Each result
 * the SDKs report comes back through that callback and goes to Unity through a new
 * SDKFacebookEvent. Lifecycle overrides run the superclass first, and the back key is offered to
 * the SDK before the default handling.
 */
package com.tencent.tmgp.ttzg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;

import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONObject;

/**
 * The game's activity. It starts SDKGoogle, hands it the activity's callbacks and the calls that
 * Unity's scripts make, and sends each SDK result to Unity.
 */
public class MainActivity extends UnityPlayerActivity {

    /**
     * Null until onCreate runs; every forwarder below dereferences it without a check.
     */
    private SDKGoogle sdkGoogle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // init fills SDKGoogle's list, and its onCreate then hands this callback to every SDK.
        sdkGoogle = new SDKGoogle();
        sdkGoogle.setResultCallback(new SDKResult() {
            @Override
            public void onResult(int code, JSONObject data) {
                // A new SDKFacebookEvent is made for each result. For example, a paid purchase
                // arrives as code 5 and is sent as "5" with the purchase JSON as text, while null
                // data becomes an empty string rather than "null".
                new SDKFacebookEvent(MainActivity.this, getApplicationContext())
                        .SendMessage(String.valueOf(code), data == null ? "" : data.toString());
            }
        });
        sdkGoogle.init(this, getApplicationContext());
        sdkGoogle.onCreate(savedInstanceState);
    }

    /** The installed package's versionCode, 0 when the package manager doesn't know it. */
    public static int getPackageCode(Context context)
    {
        try {
            // Flag 0 asks for no extra package details; only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * loginTypeStr selects the sign-in; the tests use "1001" for Google and "1002" for Facebook.
     */
    public void login(String loginTypeStr) {
        sdkGoogle.login(loginTypeStr);
    }

    public void logout() {
        sdkGoogle.logout();
    }

    public void pay(String strParam) {
        sdkGoogle.pay(strParam);
    }

    public String extendFunc(String strParam) {
        return sdkGoogle.extendFunc(strParam);
    }

    public void SendCreateRoleMsg(String strParam) {
        sdkGoogle.SendCreateRoleMsg(strParam);
    }

    public void SendEnterGameMsg(String strParam) {
        sdkGoogle.SendEnterGameMsg(strParam);
    }

    public void SendLevelUpdateMsg(String strParam) {
        sdkGoogle.SendLevelUpdateMsg(strParam);
    }

    public void SendArriveRoleMsg() {
        sdkGoogle.SendArriveRoleMsg();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed on, whatever its request code.
        sdkGoogle.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        sdkGoogle.onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        sdkGoogle.onStart();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        sdkGoogle.onRestart();
    }
    @Override
    protected void onResume() {
        super.onResume();
        sdkGoogle.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
        sdkGoogle.onPause();
    }
    @Override
    protected void onStop() {
        super.onStop();
        sdkGoogle.onStop();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        sdkGoogle.onDestroy();
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        sdkGoogle.onNewIntent(intent);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        sdkGoogle.onConfigurationChanged(newConfig);
    }

    @Override
    public void onBackPressed() {
        // The SDK gets the key first; the superclass handling runs only when it returns false.
        if (!sdkGoogle.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
