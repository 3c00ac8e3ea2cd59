/*
 * Stand-in for the channel-report service SDK, which cannot be had here: it records the app and
 * channel that the game starts with and reports nothing.
 */
package cn.gingkgo.crservice;

import android.content.Context;
import android.util.Log;

public class CRManager {
	public static void startWork(Context context, String appid, String channelId) {
		Log.d("CRManager", "app " + appid + ", channel " + channelId);
	}
}
