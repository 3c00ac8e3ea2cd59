/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the cancel button of a SavingDialog,
 * which ends the order as cancelled.
 */
package mm.sms.purchasesdk.dialog;

import android.view.View;

import mm.sms.purchasesdk.PurchaseHandler;
import mm.sms.purchasesdk.SMSPurchase;

public class SavingController implements View.OnClickListener {
	private final SavingDialog dialog;

	public SavingController(SavingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
		PurchaseHandler.current().finish(SMSPurchase.BILL_CANCEL);
	}
}
