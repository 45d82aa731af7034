/*
 * Drives MainActivity under Robolectric and checks what it sends to Unity, read back from log
 * lines under tag "UnityPlayer" that each carry a DST.CallFromNative JSON message. Facebook app
 * events are read in the same way from tag "AppEventsLogger". Each test gets a freshly set-up
 * activity, whose first Unity message is FIRST_OPEN_APP. Sign-in tests call login, take the screen
 * it started for result, check its request code and feed an answer back. Purchases run against the
 * billing stub, which stays unpaid unless a test calls setPaid(true).
 */
package com.tencent.tmgp.ttzg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.android.billingclient.api.BillingClient;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Plays Unity and the sign-in screens around MainActivity, as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;

    @Before
    public void start() {
        // setup() runs create, start and resume, so the SDKs are initialised and the open message
        // is already logged.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void unpaid() {
        // The paid flag is static and would outlive the test, so it is reset to keep later tests
        // unpaid.
        BillingClient.setPaid(false);
    }

    /** The {"msgName", "data"} messages that reached Unity's "DST.CallFromNative", oldest first. */
    private static List<JSONObject> unityMessages() throws Exception {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            // Strips the "DST.CallFromNative: " prefix and parses the rest as one JSON message.
            messages.add(new JSONObject(item.msg.substring("DST.CallFromNative: ".length())));
        }
        return messages;
    }

    private static JSONObject lastUnityMessage(String msgName) throws Exception {
        List<JSONObject> messages = unityMessages();
        // With no messages, get(-1) throws, which fails the test.
        JSONObject last = messages.get(messages.size() - 1);
        // Checks the newest message's name, so an unexpected later message fails the test.
        assertEquals(msgName, last.getString("msgName"));
        return last;
    }

    private static List<String> appEvents() {
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AppEventsLogger")) {
            events.add(item.msg);
        }
        return events;
    }

    /** Answers the sign-in screen that login started; checks it was started with requestCode. */
    private void signIn(String loginType, int requestCode, int resultCode, Intent data) {
        activity.login(loginType);
        // Null here would mean login started no screen for result.
        ShadowActivity.IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, screen.requestCode);
        // receiveResult calls the activity's onActivityResult with the screen's request code, so
        // the answer travels through MainActivity to the SDKs.
        shadowOf(activity).receiveResult(screen.intent, resultCode, data);
    }

    private static JSONObject loginData(JSONObject message, String loginType) throws Exception {
        // The data field is JSON text inside the message, so it is parsed a second time.
        JSONObject data = new JSONObject(message.getString("data"));
        assertEquals("9001", data.getString("platform"));
        assertEquals("2", data.getString("partner_id"));
        // Expects getPackageCode to give 1 for the test build.
        assertEquals(1, data.getInt("versionCode"));
        assertEquals("com.ulugames.sanctuarya.google", data.getString("gamepkg"));
        assertEquals(loginType, data.getString("loginType"));
        return data;
    }

    @Test
    public void startTellsUnityTheAppOpened() throws Exception {
        assertEquals("", lastUnityMessage("FIRST_OPEN_APP").getString("data"));
        assertEquals(1, unityMessages().size());
    }

    @Test
    public void googleLoginSendsTheAccountToUnity() throws Exception {
        // 10001 is the Google screen's request code; "id" and "idToken" are the extras the
        // GoogleSignIn stub reads.
        signIn("1001", 10001, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-user").putExtra("idToken", "g-token"));

        JSONObject data = loginData(lastUnityMessage("3"), "1001");
        assertEquals("g-user", data.getString("userid"));
        assertEquals("g-token", data.getString("token"));
    }

    @Test
    public void facebookLoginSendsTheAccountToUnity() throws Exception {
        // 64206 is FacebookSdk.REQUEST_CODE_OFFSET, the code the LoginManager stub starts its
        // screen with.
        signIn("1002", 64206, Activity.RESULT_OK,
                new Intent().putExtra("userid", "fb-user").putExtra("token", "fb-token"));

        JSONObject data = loginData(lastUnityMessage("3"), "1002");
        assertEquals("fb-user", data.getString("userid"));
        assertEquals("fb-token", data.getString("token"));
    }

    @Test
    public void cancelledOrFailedSignInTellsUnityTheLoginFailed() throws Exception {
        // Null data makes the GoogleSignIn stub fail with SIGN_IN_CANCELLED, which reaches Unity
        // as "4" with empty data.
        signIn("1001", 10001, Activity.RESULT_CANCELED, null);
        assertEquals("", lastUnityMessage("4").getString("data"));
        // A cancel reaches onCancel, and OK with an empty Intent reaches onError for lack of
        // userid and token.
        signIn("1002", 64206, Activity.RESULT_CANCELED, null);
        signIn("1002", 64206, Activity.RESULT_OK, new Intent());
        activity.login("");

        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // One open message plus three from these four login attempts.
        assertEquals(4, unityMessages().size());
        assertEquals("", lastUnityMessage("4").getString("data"));
    }

    @Test
    public void logoutLogsOutTheLastLogin() throws Exception {
        signIn("1001", 10001, Activity.RESULT_OK,
                new Intent().putExtra("id", "g-user").putExtra("idToken", "g-token"));
        activity.logout();
        // A Google logout sends empty data, while a Facebook logout sends "{}".
        assertEquals("", lastUnityMessage("7").getString("data"));

        signIn("1002", 64206, Activity.RESULT_OK,
                new Intent().putExtra("userid", "fb-user").putExtra("token", "fb-token"));
        activity.logout();
        assertEquals("{}", lastUnityMessage("7").getString("data"));
    }

    @Test
    public void extendFuncLogsTheNamedFacebookEvent() {
        // Drops earlier log lines, so only events from these calls are compared.
        ShadowLog.clear();
        activity.extendFunc("{\"methodName\":\"logFBSDKAppEventNameActivatedAppEvent\",\"param1\":\"\"}");
        activity.extendFunc("{\"methodName\":\"logFBSDKAppEventNameAddedPaymentInfoEvent\",\"param1\":\"1\"}");
        activity.extendFunc("{\"methodName\":\"logFBSDKAppEventNameCompletedRegistrationEvent\",\"param1\":\"google\"}");
        activity.extendFunc("{\"methodName\":\"logFBSDKAppEventNameCompletedTutorialEvent\",\"param1\":\"t1\"}");
        // An unknown methodName must log nothing: five calls, four expected events.
        activity.extendFunc("{\"methodName\":\"logSomethingElse\",\"param1\":\"x\"}");

        List<String> expected = new ArrayList<>();
        expected.add("EVENT_NAME_ACTIVATED_APP");
        // The stub logs the event name followed by " key=value" for each Bundle entry.
        expected.add("EVENT_NAME_ADDED_PAYMENT_INFO SUCCESS=1");
        expected.add("EVENT_NAME_COMPLETED_REGISTRATION REGISTRATION_METHOD=google");
        expected.add("EVENT_NAME_COMPLETED_TUTORIAL SUCCESSAndCONTENT_ID=t1");
        assertEquals(expected, appEvents());
    }

    @Test
    public void roleMessagesSendNothing() throws Exception {
        activity.SendCreateRoleMsg("{\"roleId\":\"1\"}");
        activity.SendEnterGameMsg("{\"roleId\":\"1\"}");
        activity.SendLevelUpdateMsg("{\"level\":2}");
        activity.SendArriveRoleMsg();

        // Only the open message remains, so none of the role calls reached Unity.
        assertEquals(1, unityMessages().size());
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        // The stub is unpaid by default, so the listener gets USER_CANCELED and pay reports result
        // 6.
        activity.pay("{\"productId\":\"gem_60\"}");

        JSONObject data = new JSONObject(lastUnityMessage("6").getString("data"));
        assertEquals(BillingClient.BillingResponse.USER_CANCELED, data.getInt("code"));
    }

    @Test
    public void paidPurchaseSendsTheProductToUnity() throws Exception {
        BillingClient.setPaid(true);
        // "{}" has no productId, so pay catches the JSONException and sends nothing.
        activity.pay("{}");
        assertEquals(1, unityMessages().size());

        activity.pay("{\"productId\":\"gem_60\"}");

        JSONObject data = new JSONObject(lastUnityMessage("5").getString("data"));
        assertEquals("gem_60", data.getString("productId"));
        // The stub generates orderId and token, so only their presence is checked.
        assertFalse(data.getString("orderId").isEmpty());
        assertFalse(data.getString("token").isEmpty());
    }
}
