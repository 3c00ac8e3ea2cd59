/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the listener that the game gives to
 * SMSPurchase for the results of init and of each order.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	void onBillingFinish(int code, HashMap arg1);
}
