// Stand-in for the Facebook SDK's AppEventsLogger: Facebook's app events are a service that isn't
// here, so each event's name and parameters are written to the log under tag "AppEventsLogger".
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {

    static final String TAG = "AppEventsLogger";

    public static void activateApp(Context context) {
        Log.i(TAG, "activateApp");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String eventName) {
        Log.i(TAG, eventName);
    }

    public void logEvent(String eventName, Bundle parameters) {
        StringBuilder text = new StringBuilder(eventName);
        for (String key : parameters.keySet()) {
            text.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, text.toString());
    }
}
