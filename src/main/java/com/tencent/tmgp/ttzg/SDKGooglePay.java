/*
 * Buys in-app products through a Google Play BillingClient and turns each outcome into a JSON
 * result for the SDKResult callback. init must run before pay, because it builds the client with
 * this object as its purchase listener and starts the connection; the setup result is only logged.
 * pay reads the product id from JSON and launches the purchase screen. A launch that does not
 * return OK reports failure at once, and later outcomes arrive through onPurchasesUpdated. The
 * other interface methods do nothing, and onBackPressed returns false.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Singleton wrapper for Google Play in-app purchase. SDKGoogle hands it pay, and the outcome is
 * reported through the SDKResult callback: result code 5 is a paid purchase, 6 one that was
 * cancelled or failed (3 and 7 are login and logout).
 */
public class SDKGooglePay implements SDKInterface, PurchasesUpdatedListener {

    static final String TAG = "TagSDKGooglePay";

    /**
     * A zero-length array used only as the monitor in getInstance.
     */
    private static byte[] lock = new byte[0];
    private static SDKGooglePay instance = null;

    private Activity activity;
    private SDKResult sdkResult;
    private BillingClient mBillingClient;

    private SDKGooglePay()
    {

    }

    /**
     * The first check skips locking once the object exists; the second, inside the lock, stops a
     * thread that waited on the lock from building another.
     */
    public static SDKGooglePay getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new SDKGooglePay();
                }
            }
        }
        return instance;
    }

    @Override
    public void setResultCallback(SDKResult result)
    {
        // Must be set before any purchase outcome, since ntfPayFailed and onPurchasesUpdated call
        // it without a null check.
        sdkResult = result;
    }

    @Override
    public void init(Activity activity, Context context) {
        // Kept for launchBillingFlow, which needs an activity to show the purchase screen on.
        this.activity = activity;

        // Registering this object means onPurchasesUpdated receives the outcome of every flow this
        // client launches.
        mBillingClient = BillingClient.newBuilder(context).setListener(this).build();
        // The setup result is only logged; nothing is stored, and pay does not look at it.
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(int responseCode) {
                LogUtil.LogDebug(TAG,"onBillingSetupFinished responseCode:" + responseCode);
            }
        });
    }

    @Override
    public void login(String loginTypeStr) {

    }

    @Override
    public void logout() {

    }

    @Override
    public String extendFunc(String strParam) {
        return null;
    }

    /** strParam is {"productId": ...}, the in-app product to buy. */
    @Override
    public void pay(String strParam) {
        try {
            // getString throws JSONException when the key is absent or strParam is not JSON. That
            // is caught below, so no result is reported; for example, "{}" sends nothing to the
            // callback.
            String productId = new JSONObject(strParam).getString("productId");
            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSku(productId)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();
            // The code only says whether the screen was launched; the purchase itself is reported
            // later through onPurchasesUpdated.
            int responseCode = mBillingClient.launchBillingFlow(this.activity, flowParams);
            LogUtil.LogDebug(TAG,"pay productId:" + productId + " responseCode:" + responseCode);
            if (responseCode != BillingClient.BillingResponse.OK) {
                ntfPayFailed(responseCode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(int responseCode, List<Purchase> purchases) {
        // A non-OK response, or a null list, gives one failure result carrying the code. An OK
        // response with no list therefore reports code 0 as a failure.
        if (responseCode != BillingClient.BillingResponse.OK || purchases == null) {
            ntfPayFailed(responseCode);
            return;
        }
        // Each purchase gives its own result 5 with productId, orderId and token; a JSONException
        // drops only that purchase's report.
        for (Purchase purchase : purchases) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("productId",purchase.getSku());
                jsonObject.put("orderId",purchase.getOrderId());
                jsonObject.put("token",purchase.getPurchaseToken());
                sdkResult.onResult(5,jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends result 6 with {"code": responseCode}; for example, a cancelled flow answering 1 gives
     * {"code":1}.
     */
    private void ntfPayFailed(int responseCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("code",responseCode);
            sdkResult.onResult(6,jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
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

    }
    @Override
    public void onNewIntent(Intent intent) {

    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public boolean onBackPressed() {
        // False leaves the back key unhandled by this SDK.
        return false;
    }
}
