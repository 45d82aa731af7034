/*
 * Logs Facebook app events on request and posts messages to the Unity scene. Init must run before
 * any logging method, because it creates the AppEventsLogger those methods use; it also activates
 * the app for event tracking and posts FIRST_OPEN_APP to Unity. CallFunc maps each method name
 * arriving from SDKFacebook.extendFunc to one logging method. Each logging method puts its single
 * string parameter into a Bundle under a fixed key.
 */
package com.tencent.tmgp.ttzg;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKFacebookEvent {
    private Activity m_activity;
    private Context m_context;

    private AppEventsLogger logger;
    /**
     * Callers must pass these exact strings as methodName to CallFunc, so renaming one stops
     * callers that send the old value.
     */
    public static String activatedAppMethodName = "logFBSDKAppEventNameActivatedAppEvent";
    public static String addedPaymentInfoMethodName = "logFBSDKAppEventNameAddedPaymentInfoEvent";
    public static String completedRegistrationMethodName = "logFBSDKAppEventNameCompletedRegistrationEvent";
    public static String completedTutorialMethodName = "logFBSDKAppEventNameCompletedTutorialEvent";

    public SDKFacebookEvent(Activity activity, Context context) {
        this.m_activity = activity;
        this.m_context = context;
    }

    public void Init(){

        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
        AppEventsLogger.activateApp(m_context);
        logger = AppEventsLogger.newLogger(m_context);

        // Sent on every Init call, with an empty data string.
        SendMessage("FIRST_OPEN_APP","");
    }

    /**
     * Matches only the four method names above. Any other name does nothing. methodName must not
     * be null. strParam is ignored for the activation event.
     */
    public void CallFunc(String methodName,String strParam)
    {
        if (methodName.equals(activatedAppMethodName)) {
            logEVENT_NAME_ACTIVATED_APPEvent();
        }else if (methodName.equals(addedPaymentInfoMethodName)) {
            logEVENT_NAME_ADDED_PAYMENT_INFOEvent(strParam);
        }else if (methodName.equals(completedRegistrationMethodName)) {
            logEVENT_NAME_COMPLETED_REGISTRATIONEvent(strParam);
        }else if (methodName.equals(completedTutorialMethodName)) {
            logEVENT_NAME_COMPLETED_TUTORIALEvent(strParam);
        }
    }

    public void logEVENT_NAME_ACTIVATED_APPEvent() {
       logger.logEvent("EVENT_NAME_ACTIVATED_APP");
    }

    public void logEVENT_NAME_ADDED_PAYMENT_INFOEvent(String strParam) {
        Bundle params = new Bundle();
        // strParam is passed through as a string under SUCCESS without parsing.
        params.putString("SUCCESS", strParam);
        logger.logEvent("EVENT_NAME_ADDED_PAYMENT_INFO",params);
    }

    public void logEVENT_NAME_COMPLETED_REGISTRATIONEvent(String strParam) {
        Bundle params = new Bundle();
        params.putString("REGISTRATION_METHOD", strParam);
        logger.logEvent("EVENT_NAME_COMPLETED_REGISTRATION", params);
    }

    public void logEVENT_NAME_COMPLETED_TUTORIALEvent(String strParam) {
        Bundle params = new Bundle();
        params.putString("SUCCESSAndCONTENT_ID", strParam);
        logger.logEvent("EVENT_NAME_COMPLETED_TUTORIAL", params);
    }

    /**
     * Wraps the arguments as {"msgName":msgName,"data":strParam} and calls CallFromNative on the
     * Unity GameObject named DST. For example, SendMessage("FIRST_OPEN_APP","") sends
     * {"msgName":"FIRST_OPEN_APP","data":""}. If put throws, the trace is printed and whatever
     * fields were already set are still sent.
     */
    public void SendMessage(String msgName,String strParam)
    {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("msgName",msgName);
            jsonObject.put("data",strParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnityPlayer.UnitySendMessage("DST", "CallFromNative",jsonObject.toString());
    }
}
