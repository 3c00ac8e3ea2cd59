/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the statistics of the current order.
 */
package mm.sms.purchasesdk.stats;

public class Statistics {
	public static String sessionValue;

	public static void reset() {
		sessionValue = null;
	}
}
