/*
 * A payment dialog that attaches a SavingController and a ConfirmClickListener to itself when
 * constructed, and builds its view from the first pay request in the dialog config.
 */
package mm.sms.purchasesdk.dialog;

import android.content.Context;
import android.view.View;

public class SavingDialog extends BaseDialog
{
  private final String TAG = "SavingDialog";
  
  public SavingDialog(Context context, PayRequest payRequest, int themeResId, DialogCallback callback)
  {
    super(context, payRequest, themeResId, callback);
    // Both constructors install the helpers after super returns, so they exist before any click
    // can reach the listener.
    initHelpers();
  }

  public SavingDialog(Context context, PayRequest payRequest, DialogCallback callback)
  {
    super(context, payRequest, callback);
    initHelpers();
  }

  private void initHelpers()
  {
    this.controller = new SavingController(this);
    this.listener = new ConfirmClickListener(this);
  }

  @Override
  protected View createView()
  {
    // Takes the request stored under the first configured key and sizes the view from the config
    // width and height before building it.
    PayRequest payRequest = (PayRequest)this.config.getRequestMap().get(this.config.getRequestKeys().get(0));
    this.viewWidth = this.config.getWidth();
    this.viewHeight = this.config.getHeight();
    return buildView(payRequest);
  }
}
