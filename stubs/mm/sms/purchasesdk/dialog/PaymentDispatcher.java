/*
 * Stand-in for the SMS billing SDK, which cannot be had here. It sends no SMS: every order it is
 * given ends unpaid.
 */
package mm.sms.purchasesdk.dialog;

import android.content.Context;

import mm.sms.purchasesdk.PurchaseHandler;
import mm.sms.purchasesdk.SMSPurchase;
import mm.sms.purchasesdk.util.Logger;

public class PaymentDispatcher {
	private static PaymentDispatcher instance;

	public static PaymentDispatcher getInstance() {
		if (instance == null) {
			instance = new PaymentDispatcher();
		}
		return instance;
	}

	public void dispatch(Context context, PayRequest request, int payType, PurchaseHandler handler) {
		Logger.d("PaymentDispatcher", "no SMS billing here: " + request.getPaycode());
		handler.finish(SMSPurchase.BILL_UNAVAILABLE);
	}
}
