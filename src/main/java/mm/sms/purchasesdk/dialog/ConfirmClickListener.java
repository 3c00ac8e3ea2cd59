/*
 * Handles the confirm button of a SavingDialog. While the global activity is still alive, it marks
 * the action, resets statistics for the current session, and dispatches the dialog's request and
 * pay type with the current purchase handler. It then dismisses the dialog and notifies the
 * callback.
 */
package mm.sms.purchasesdk.dialog;

import android.app.Activity;
import android.view.View;

import mm.sms.purchasesdk.PurchaseHandler;
import mm.sms.purchasesdk.stats.Statistics;
import mm.sms.purchasesdk.util.Global;
import mm.sms.purchasesdk.util.Logger;

class ConfirmClickListener
  implements View.OnClickListener
{
  final SavingDialog dialog;

  ConfirmClickListener(SavingDialog dialog)
  {
    this.dialog = dialog;
  }

  // Records the action, submits the request and closes the dialog
  @Override
  public void onClick(View view)
  {
    // When the activity is finishing, it only logs, so no payment is dispatched and the callback
    // is never called.
    if (((Activity)Global.getContext()).isFinishing()) {
      Logger.d("SavingDialog", "Activity is finished!");

      return;
    }
    Global.setActionCode("3");
    Statistics.reset();
    Statistics.sessionValue = Global.getSessionValue();
    PaymentDispatcher.getInstance().dispatch(this.dialog.dialogContext, this.dialog.payRequest, this.dialog.payType, PurchaseHandler.current());
    this.dialog.dismiss();
    this.dialog.callback.onConfirm();
  }
}
