// Stand-in for the Unity engine's UnityPlayerActivity: in the game it hosts the engine's view;
// here it is a plain Activity.
package com.unity3d.player;

import android.app.Activity;

public class UnityPlayerActivity extends Activity {
}
