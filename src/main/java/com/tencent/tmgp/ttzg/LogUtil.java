/*
 * Writes a debug-level message to Android's log under the given tag.
 */
package com.tencent.tmgp.ttzg;

import android.util.Log;

public class LogUtil {

    public static void LogDebug(String tag, String msg)
    {
        Log.d(tag, msg);
    }
}
