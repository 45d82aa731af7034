// Stand-in for the Facebook SDK's FacebookSdk: keeps the context and settings it is given, and
// knows Facebook's range of request codes.
package com.facebook;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

public class FacebookSdk {

    /** Facebook's activities answer with request codes from here on, 100 of them. */
    public static final int REQUEST_CODE_OFFSET = 64206;

    private static Context applicationContext;
    private static boolean isDebugEnabled;
    private static final Set<LoggingBehavior> loggingBehaviors = EnumSet.noneOf(LoggingBehavior.class);

    public static void sdkInitialize(Context context) {
        applicationContext = context;
    }

    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setIsDebugEnabled(boolean enabled) {
        isDebugEnabled = enabled;
    }

    public static void addLoggingBehavior(LoggingBehavior behavior) {
        loggingBehaviors.add(behavior);
    }

    public static boolean isFacebookRequestCode(int requestCode) {
        return requestCode >= REQUEST_CODE_OFFSET && requestCode < REQUEST_CODE_OFFSET + 100;
    }
}
