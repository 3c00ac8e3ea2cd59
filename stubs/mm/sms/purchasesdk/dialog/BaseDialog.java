/*
 * Stand-in for the SMS billing SDK, which cannot be had here: the pay dialog, which shows the pay
 * code with a confirm button (listener) and a cancel button (controller).
 */
package mm.sms.purchasesdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BaseDialog extends Dialog {
	protected SavingController controller;
	protected View.OnClickListener listener;
	protected DialogConfig config;
	protected Context dialogContext;
	protected PayRequest payRequest;
	protected int payType;
	protected DialogCallback callback;
	protected int viewWidth;
	protected int viewHeight;

	public BaseDialog(Context context, PayRequest payRequest, int themeResId, DialogCallback callback) {
		super(context, themeResId);
		this.dialogContext = context;
		this.payRequest = payRequest;
		this.callback = callback;
		float density = context.getResources().getDisplayMetrics().density;
		this.config = new DialogConfig(payRequest, (int) (320 * density), (int) (180 * density));
	}

	public BaseDialog(Context context, PayRequest payRequest, DialogCallback callback) {
		this(context, payRequest, 0, callback);
	}

	protected abstract View createView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(createView());
	}

	protected View buildView(PayRequest request) {
		LinearLayout layout = new LinearLayout(dialogContext);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new ViewGroup.LayoutParams(viewWidth, viewHeight));
		TextView text = new TextView(dialogContext);
		text.setText("确认订购\n计费代码：" + request.getPaycode());
		layout.addView(text);
		Button confirm = new Button(dialogContext);
		confirm.setText("确认");
		confirm.setOnClickListener(listener);
		layout.addView(confirm);
		Button cancel = new Button(dialogContext);
		cancel.setText("取消");
		cancel.setOnClickListener(controller);
		layout.addView(cancel);
		return layout;
	}
}
