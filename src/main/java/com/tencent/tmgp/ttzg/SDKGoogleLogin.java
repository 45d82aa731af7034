/*
 * Runs Google sign-in through the Play services GoogleSignInClient and reports the outcome to the
 * SDKResult callback. init builds the client, requesting an ID token and email. login launches the
 * sign-in activity under RC_SIGN_IN. The result returns through onActivityResult, which reads the
 * account and reports 0x03 with a token JSON or 0x04 on failure. logout signs out and reports 0x07
 * once the sign-out task completes. The callback must be set before any of these reports arrive.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKGoogleLogin implements SDKInterface {

    static final String TAG = "TagSDKGoogleLogin";

    private Context mContext;
    private Activity activity;
    private SDKResult sdkResult;
    /**
     * Links the activity launched by login to onActivityResult. SDKGoogle sends every activity
     * result here, so sharing this value with another SDK would make this class handle that SDK's
     * results too.
     */
    private static int RC_SIGN_IN = 10001;
    private GoogleSignInClient mGoogleSignInClient;

    @Override
    public void setResultCallback(SDKResult result){
        this.sdkResult = result;
    }

    @Override
    public void init(Activity activity, Context mContext)
    {
        this.activity = activity;
        this.mContext = mContext;

        // Requesting an ID token means a successful account carries one, and it is sent as token
        // in the login JSON.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();

        // The client is bound to the activity, so login and logout need init to have run first.
        mGoogleSignInClient = GoogleSignIn.getClient(this.activity, gso);

        LogUtil.LogDebug(TAG,"Google登录初始化完成");
    }

    @Override
    public void login(String loginTypeStr) {
        LogUtil.LogDebug(TAG,"开始Google登录");
        // The returned account is not used, so login always goes on to launch the sign-in intent.
        GoogleSignIn.getLastSignedInAccount(this.mContext);
        LogUtil.LogDebug(TAG,"Google账户还没有登录");

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        // No options bundle is passed. The outcome arrives later in onActivityResult, not here.
        ActivityCompat.startActivityForResult(this.activity, signInIntent, RC_SIGN_IN, null);
    }

    @Override
    public void logout() {
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this.activity, new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(@NonNull Task<Void> task) {
                        sdkResult.onResult(0x07, null);
                    }
                });
    }

    @Override
    public String extendFunc(String strParam) {
        return null;
    }

    @Override
    public void pay(String strParam) {

    }
    @Override
    public void SendCreateRoleMsg(String strParam)
    {

    }
    @Override
    public void SendEnterGameMsg(String strParam)
    {

    }
    @Override
    public void SendLevelUpdateMsg(String strParam)
    {

    }

    @Override
    public void SendArriveRoleMsg()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        LogUtil.LogDebug(TAG,"onCreate(SDKGoogleLogin.java:125)");
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Results with other request codes belong to other SDKs and are skipped.
        if (requestCode != RC_SIGN_IN){
            return;
        }
        LogUtil.LogDebug(TAG,"Google登录 返回结果");
        // The task built from the returned intent is already complete, so handleSignInResult can
        // read it at once.
        Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
        handleSignInResult(task);
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException for failed or cancelled sign-in. That case is logged
            // and reported as result 0x04, so the game stops waiting for the login.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            LogUtil.LogDebug(TAG,"Google登录成功，进行后续逻辑处理...");
            // The account id becomes userid and the ID token becomes token.
            ntfLogin(account.getId(), account.getIdToken());
        } catch (ApiException e) {
            LogUtil.LogDebug(TAG,"Google登录失败 code=" + e.getStatusCode() + " msg:" + e.getMessage());
            sdkResult.onResult(0x04, null);
        }
    }

    /**
     * Builds {"token":idToken,"userid":id} plus the fixed fields, then reports 0x03. If building
     * the JSON throws, only a trace is printed and no result reaches the callback.
     */
    private void ntfLogin(String id, String idToken) {
        LogUtil.LogDebug(TAG,"ntfLogin(SDKGoogleLogin.java:155) userId:" + id);
        //通知登录成功
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token",idToken);
            jsonObject.put("userid",id);
            jsonObject = addLoginResultParams(jsonObject);
            LogUtil.LogDebug(TAG,"ntfLogin SendMessage");
            sdkResult.onResult(0x03,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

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
        LogUtil.LogDebug(TAG,"onResume(SDKGoogleLogin.java:181)");

    }
    @Override
    public void onPause() {

    }
    @Override
    public void onStop() {

    }
    @Override
    public void onDestroy() {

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
     * Sets the same fixed fields as SDKFacebook's version except loginType "1001", the code
     * SDKGoogle.login maps to this class.
     */
    private JSONObject addLoginResultParams(JSONObject o){
        try {
            o.put("platform","9001");
            o.put("partner_id","2");
            o.put("versionCode",MainActivity.getPackageCode(this.mContext));
            o.put("gamepkg","com.ulugames.sanctuarya.google");
            o.put("loginType","1001");


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return o;
    }
}
