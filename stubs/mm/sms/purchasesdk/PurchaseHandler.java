/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the order in progress, which hands
 * its result to the game's listener.
 */
package mm.sms.purchasesdk;

public class PurchaseHandler {
	private static PurchaseHandler current;
	private final OnSMSPurchaseListener listener;

	private PurchaseHandler(OnSMSPurchaseListener listener) {
		this.listener = listener;
	}

	static void start(OnSMSPurchaseListener listener) {
		current = new PurchaseHandler(listener);
	}

	public static PurchaseHandler current() {
		return current;
	}

	// No pay code goes with a result that is not paid.
	public void finish(int code) {
		listener.onBillingFinish(code, null);
	}
}
