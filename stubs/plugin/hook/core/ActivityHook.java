/*
 * Stand-in for the plug-in hook library, which cannot be had here: the game loads no plug-ins, so
 * attaching only notes the activity.
 */
package plugin.hook.core;

import android.app.Activity;
import android.util.Log;

public class ActivityHook {
	public static void attach(Activity activity) {
		Log.d("ActivityHook", "attached to " + activity.getLocalClassName());
	}
}
