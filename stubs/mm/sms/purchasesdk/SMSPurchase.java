/*
 * Stand-in for the SMS billing SDK, which cannot be had here. It never sends an SMS and never
 * answers paid: init finishes at once, an order shows the SavingDialog for its pay code, and the
 * dialog's confirm ends the order unpaid through PaymentDispatcher (cancel ends it as cancelled).
 */
package mm.sms.purchasesdk;

import android.content.Context;

import mm.sms.purchasesdk.dialog.DialogCallback;
import mm.sms.purchasesdk.dialog.PayRequest;
import mm.sms.purchasesdk.dialog.SavingDialog;
import mm.sms.purchasesdk.util.Global;
import mm.sms.purchasesdk.util.Logger;

public class SMSPurchase {
	public static final int INIT_OK = 100;
	public static final int BILL_UNAVAILABLE = 1100;
	public static final int BILL_CANCEL = 1101;
	private static SMSPurchase instance;
	private String appid;

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	public void setAppInfo(String appid, String appkey, int mode) {
		this.appid = appid;
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		Global.setContext(context);
		Logger.d("SMSPurchase", "init " + appid);
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, final String paycode, OnSMSPurchaseListener listener) {
		Global.setContext(context);
		PurchaseHandler.start(listener);
		new SavingDialog(context, new PayRequest(paycode), new DialogCallback() {
			public void onConfirm() {
				Logger.d("SMSPurchase", "order sent: " + paycode);
			}
		}).show();
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case BILL_UNAVAILABLE:
			return "短信计费不可用，未扣费";
		case BILL_CANCEL:
			return "已取消，未扣费";
		default:
			return "未知结果" + code;
		}
	}
}
