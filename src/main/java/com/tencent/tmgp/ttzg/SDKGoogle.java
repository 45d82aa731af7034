/*
 * Presents one SDKInterface over three children: SDKFacebook, SDKGooglePay and SDKGoogleLogin,
 * each initialized in init and kept in arraySDK in that order. Most calls fan out to all three in
 * list order. login picks one child by login-type code and remembers it in curSdkLogin for logout,
 * and pay goes only to SDKGooglePay. The callback stored by setResultCallback reaches the children
 * only in onCreate, so init, setResultCallback and onCreate must all run before a login or logout
 * can report back.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import java.util.ArrayList;

public class SDKGoogle implements SDKInterface {

    static final String TAG = "TagSDKGoogle";

    private Context mContext;
    private Activity activity;
    private SDKInterface curSdkLogin;
    private SDKResult sdkResult;
    private SDKFacebook sdkFacebook;
    private SDKGooglePay sdkGooglePay;
    private SDKGoogleLogin sdkGoogleLogin;

    /**
     * Filled by init in the order Facebook, pay, Google login, and every fan-out below walks that
     * order. Each init call appends the three again, so a second init makes every fan-out reach
     * them twice.
     */
    ArrayList<SDKInterface> arraySDK = new ArrayList<SDKInterface>();
    @Override
    public void setResultCallback(SDKResult sdkResult)
    {
        this.sdkResult = sdkResult;

    }

    @Override
    public void init(Activity activity, Context context)
    {
        this.activity = activity;
        this.mContext = context;

        // Facebook and pay come from getInstance and are shared, while a new SDKGoogleLogin is
        // built on each init.
        sdkFacebook = SDKFacebook.getInstance();
        sdkFacebook.init(activity,context);
        sdkGooglePay = SDKGooglePay.getInstance();
        sdkGooglePay.init(activity,context);
        sdkGoogleLogin = new SDKGoogleLogin();
        sdkGoogleLogin.init(activity,context);


        arraySDK.add(sdkFacebook);
        arraySDK.add(sdkGooglePay);
        arraySDK.add(sdkGoogleLogin);

    }

    @Override
    public void login(String loginTypeStr) {
        // A null loginTypeStr throws here.
        if( loginTypeStr.isEmpty()){
            // An empty string returns without starting any login.
            return;
        }

        LogUtil.LogDebug(TAG,String.format("login(SDKGoogle.java:%d) , loginTypeStr:%s",61,loginTypeStr));
        // "1001" selects Google sign-in and "1002" selects Facebook, matching the loginType each
        // child writes into its login result. Any other string leaves curSdkLogin as it was, so
        // the previously chosen SDK logs in again.
        if( loginTypeStr.equals("1001")){
            curSdkLogin = sdkGoogleLogin;
        }else if(loginTypeStr.equals("1002")){
            curSdkLogin = sdkFacebook;
        }
        curSdkLogin.login(loginTypeStr);
    }

    @Override
    public void logout() {
        // Logs out of whichever SDK the last login selected.
        curSdkLogin.logout();
    }

    @Override
    public String extendFunc(String strParam)
    {
        // Every child receives the same string: SDKFacebook forwards it to its event helper and
        // SDKGoogleLogin ignores it. Their return values are dropped.
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.extendFunc(strParam);
        }

        return null;
    }

    @Override
    public void pay(String strParam) {
        sdkGooglePay.pay(strParam);
    }
    @Override
    public void SendCreateRoleMsg(String strParam)
    {
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.SendCreateRoleMsg(strParam);
        }
    }
    @Override
    public void SendEnterGameMsg(String strParam)
    {
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.SendEnterGameMsg(strParam);
        }
    }
    @Override
    public void SendLevelUpdateMsg(String strParam)
    {
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.SendLevelUpdateMsg(strParam);
        }
    }

    @Override
    public void SendArriveRoleMsg()
    {
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.SendArriveRoleMsg();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {

        // Children get onCreate first, then the callback stored earlier. A callback set after
        // onCreate never reaches them.
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.onCreate(savedInstanceState);
        }

        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.setResultCallback(sdkResult);
        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        LogUtil.LogDebug(TAG,String.format("onActivityResult(SDKGoogle.java:%d) , requestCode:%d, resultCode:%d",124,requestCode,resultCode));
        // Every result goes to all three children, and each one filters by its own request code.
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.onActivityResult(requestCode,resultCode,data);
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

        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.onRestart();
        }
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

        // Among the children, SDKFacebook logs out of Facebook here.
        for (SDKInterface sdkInterface : arraySDK) {
            sdkInterface.onDestroy();
        }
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
}
