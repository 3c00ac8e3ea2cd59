/*
 * Stand-in for the SMS billing SDK, which cannot be had here: told when an order's dialog is
 * confirmed.
 */
package mm.sms.purchasesdk.dialog;

public interface DialogCallback {
	void onConfirm();
}
