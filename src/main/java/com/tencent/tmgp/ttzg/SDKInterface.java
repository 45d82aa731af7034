package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * What every SDK offers the game: the calls Unity makes and the activity's callbacks, handed on by
 * MainActivity through SDKGoogle.
 */
public interface SDKInterface {

    /**
     * This receives every outcome. Except for extendFunc, the calls return nothing and report only
     * through it.
     */
    void setResultCallback(SDKResult sdkResult);

    /**
     * activity is where screens are started from. MainActivity passes its application context as
     * context.
     */
    void init(Activity activity, Context context);

    void login(String loginTypeStr);

    void logout();

    /**
     * The string and its meaning are each SDK's own, and it may be null.
     */
    String extendFunc(String strParam);

    void pay(String strParam);

    void SendCreateRoleMsg(String strParam);

    void SendEnterGameMsg(String strParam);

    void SendLevelUpdateMsg(String strParam);

    void SendArriveRoleMsg();

    void onCreate(Bundle savedInstanceState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onConfigurationChanged(Configuration newConfig);

    /** Returns true when the SDK has handled the back key. */
    boolean onBackPressed();
}
