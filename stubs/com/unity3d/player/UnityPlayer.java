// Stand-in for the Unity engine's UnityPlayer: the engine is the host and isn't here, so a message
// for the game is written to the log under tag "UnityPlayer".
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

    public static void UnitySendMessage(String gameObject, String methodName, String message) {
        Log.i("UnityPlayer", gameObject + "." + methodName + ": " + message);
    }
}
