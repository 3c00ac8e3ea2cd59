/*
 * Stand-in for the game-analytics SDK, which cannot be had here: it logs the screens that start
 * and stop being shown and sends nothing.
 */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.util.Log;

public class TalkingDataGA {
	public static void onResume(Activity activity) {
		Log.d("TalkingDataGA", "resume " + activity.getLocalClassName());
	}

	public static void onPause(Activity activity) {
		Log.d("TalkingDataGA", "pause " + activity.getLocalClassName());
	}
}
