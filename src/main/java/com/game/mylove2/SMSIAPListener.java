/*
 * Receives callbacks from the SMS purchase SDK and turns them into game actions. Init results are
 * posted to iapHandler as message 10000, carrying the SDK's reason text for the code. Billing
 * codes 1001 and 1214 count as success: the pay code from the result map goes to dealPay, and
 * setCanShowChoujiang(true) is called. Any other code passes the reason text to dealPayFail.
 */
package com.game.mylove2;

import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

public class SMSIAPListener implements OnSMSPurchaseListener {

	private final String TAG = "IAPListener";
	private BaseActivity context;
	private SMSIAPHandler iapHandler;
	
	public SMSIAPListener(BaseActivity context,SMSIAPHandler iapHandler){
		this.context = context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onInitFinish(int code) {
		String result = "";
		Log.d(TAG, "Init finish, status code = " + code);
		Message message = iapHandler.obtainMessage(10000);
		result = "初始化结果：" + SMSPurchase.getReason(code);
		
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		String result = "";
		Log.d(TAG, "billing finish, status code = " + code);
		iapHandler.obtainMessage(10001);
		// 1001 and 1214 both count as a successful order
		boolean success = code == 1001 || code == 1214;
		if (success) {
			result = "订购结果：订购成功";
		} else {
			result = "订购结果：" + SMSPurchase.getReason(code);
			
			context.dealPayFail(null,result);
		}
		String payCode = null;
		// Paycode and TradeID are read only on success and only appended to the printed result.
		// dealPay still runs with a null pay code when the map lacks one.
		if (success && arg1 != null) {
			payCode = (String) arg1.get("Paycode");
			if (payCode != null && payCode.trim().length() != 0) {
				result += ",Paycode:" + payCode;
			}
			String tradeID = (String) arg1.get("TradeID");
			if (tradeID != null && tradeID.trim().length() != 0) {
				result += ",tradeID:" + tradeID;
			}
			context.setCanShowChoujiang(true);
			context.dealPay(payCode);
		}
		
		// Runs on both outcomes, so the progress dialog closes whether the order succeeded or
		// failed.
		context.dismissProgressDialog();
		System.out.println(result);
	}

}
