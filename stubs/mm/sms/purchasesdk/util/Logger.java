/*
 * Stand-in for the SMS billing SDK, which cannot be had here: its log.
 */
package mm.sms.purchasesdk.util;

import android.util.Log;

public class Logger {
	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}
}
