/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the screen that ordered, its
 * session and the last action code.
 */
package mm.sms.purchasesdk.util;

import android.content.Context;

public class Global {
	private static Context context;
	private static String sessionValue;
	private static String actionCode;

	public static void setContext(Context c) {
		context = c;
		sessionValue = Long.toString(System.currentTimeMillis());
	}

	public static Context getContext() {
		return context;
	}

	public static void setActionCode(String code) {
		actionCode = code;
		Logger.d("Global", "action " + actionCode);
	}

	public static String getSessionValue() {
		return sessionValue;
	}
}
