/*
 * Wraps Facebook login and app-event logging behind the SDKInterface calls that SDKGoogle makes.
 * init must run first, because it initializes the Facebook SDK, creates the SDKFacebookEvent
 * helper that extendFunc forwards to, and registers one login callback on a CallbackManager. login
 * starts a read-permission login. Its outcome comes back through onActivityResult, which hands
 * Facebook request codes to the CallbackManager. The callback then reports to the SDKResult given
 * to setResultCallback: code 3 with a token JSON on success, 4 on cancel or error. logout and
 * onDestroy both log out of Facebook, but only logout reports code 7.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKFacebook implements SDKInterface {

    static final String TAG = "TagSDKFacebook";

    /**
     * Zero-length array whose only job is to serve as the monitor while the singleton is created.
     */
    private static byte[] lock = new byte[0];
    private static SDKFacebook instance = null;

    private SDKFacebookEvent sdkFacebookEvent;


    private Context mContext;
    private Activity activity;
    private SDKResult sdkResult;
    private static int RC_SIGN_IN = 64206;
    private static final String PERMISSION = "public_profile";
    /**
     * Created in init. onActivityResult feeds it activity results so that the callback registered
     * in init fires.
     */
    private CallbackManager mCallbackManager;

    private SDKFacebook()
    {

    }

    /**
     * The outer null test skips locking once the instance exists. The inner test repeats the check
     * under the lock, so a thread that waited on the lock reuses the instance another thread just
     * built.
     */
    public static SDKFacebook getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SDKFacebook();
                }
            }
        }
        return instance;
    }

    @Override
    public void setResultCallback(SDKResult result)
    {
        sdkResult = result;
    }
    @Override
    public void init(final Activity activity, Context context) {
        this.activity = activity;
        this.mContext = context;

        FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());

        sdkFacebookEvent = new SDKFacebookEvent(activity,context);
        // Init activates event logging and sends FIRST_OPEN_APP to Unity, so every call to init
        // sends that message again.
        sdkFacebookEvent.Init();


        mCallbackManager = CallbackManager.Factory.create();
        // The callback is registered on LoginManager's shared instance, so every later login call
        // reports through it.
        LoginManager.getInstance().registerCallback(mCallbackManager,
                new FacebookCallback<LoginResult>()
                {
                    @Override
                    public void onSuccess(LoginResult loginResult)
                    {
                        AccessToken accessToken = loginResult.getAccessToken();
                        String userId = accessToken.getUserId();
                        String token = accessToken.getToken();
                        try {
                            // The JSON gets token and userid first; addLoginResultParams then adds
                            // fixed fields, including loginType "1002", the code SDKGoogle.login
                            // maps to this class.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("token",token);
                            jsonObject.put("userid",userId);
                            jsonObject = addLoginResultParams(jsonObject);
                            // 3 is the success code, the same one SDKGoogleLogin sends as 0x03.
                            sdkResult.onResult(3,jsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Cancel and error send result 4, the failed-login code SDKGoogleLogin sends
                    // as 0x04, so the caller gets a reply for a failed Facebook login.
                    @Override
                    public void onCancel()
                    {
                        sdkResult.onResult(4,null);
                    }

                    @Override
                    public void onError(FacebookException error)
                    {
                        sdkResult.onResult(4,null);
                    }
                });

    }

    @Override
    public void login(String loginTypeStr) {
        // loginTypeStr is ignored because this class handles one login kind. The result is not
        // returned here; it arrives later through onActivityResult.
        LoginManager.getInstance().logInWithReadPermissions(this.activity,  Arrays.asList(PERMISSION));
    }

    @Override
    public void logout() {
        LogUtil.LogDebug(TAG,"logout(SDKFacebook.java:158)");
        LoginManager.getInstance().logOut();
        JSONObject jsonObject = new JSONObject();
        // Reports 7 with an empty object at once. SDKGoogleLogin sends 0x07 with null only after
        // its sign-out task completes.
        sdkResult.onResult(7,jsonObject);
    }

    @Override
    public String extendFunc(String strParam) {

        try {
            // Expects JSON such as
            // {"methodName":"logFBSDKAppEventNameCompletedTutorialEvent","param1":"1"}. If either
            // key is missing, getString throws JSONException: nothing is forwarded and the trace
            // is printed. The method returns null either way.
            JSONObject o = new JSONObject(strParam);
            String methodName = o.getString("methodName");
            String strParam1 = o.getString("param1");
            sdkFacebookEvent.CallFunc(methodName,strParam1);

        } catch (JSONException e) {
            e.printStackTrace();

        }

        return null;
    }

    @Override
    public void pay(String strParam) {

    }

    @Override
    public void SendCreateRoleMsg(String strParam) {

    }

    @Override
    public void SendEnterGameMsg(String strParam) {

    }

    @Override
    public void SendLevelUpdateMsg(String strParam) {

    }

    @Override
    public void SendArriveRoleMsg() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // SDKGoogle passes every activity result to each child SDK, so results that are not
        // Facebook request codes return here untouched.
        if (!FacebookSdk.isFacebookRequestCode(requestCode)) {
            return;
        }

        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onSaveInstanceState(Bundle outState)
    {
    }
    @Override
    public void onStart() {

    }
    @Override
    public void onRestart() {

    }
    @Override
    public void onResume() {

    }
    @Override
    public void onPause() {

    }
    @Override
    public void onStop() {

    }
    @Override
    public void onDestroy() {
        // Logs out without calling sdkResult, so no code 7 is reported on teardown.
        LoginManager.getInstance().logOut();
    }
    @Override
    public void onNewIntent(Intent intent) {

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Adds fixed fields to o in place and returns the same object. If put throws, only a trace is
     * printed, and the caller still gets o with the fields put before the failure.
     */
    private JSONObject addLoginResultParams(JSONObject o){
        try {
            o.put("platform","9001");
            o.put("partner_id","2");
            o.put("versionCode",MainActivity.getPackageCode(this.mContext));
            o.put("gamepkg","com.ulugames.sanctuarya.google");
            o.put("loginType","1002");


        } catch (JSONException e) {
            e.printStackTrace();
        }

         return o;
    }
}
