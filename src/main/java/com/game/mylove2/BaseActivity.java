/*
 * Base screen for SMS billing. init creates a wait dialog, wires an SMSIAPHandler and
 * SMSIAPListener to this activity, then configures and initialises the shared SMSPurchase instance
 * and shows the dialog. order starts a purchase for a pay code. Subclasses supply dealPay and
 * dealPayFail, and the pause and resume hooks feed TalkingDataGA session timing.
 */
package com.game.mylove2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.tendcloud.tenddata.TalkingDataGA;

import mm.sms.purchasesdk.SMSPurchase;

public abstract class BaseActivity extends Activity {
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	/**
	 * Static, so every subclass shares the instance set by the latest init; init must run before
	 * order, which uses it without a check.
	 */
	private static SMSPurchase purchase;
	
	
	
	protected static String tiehuiPaycode="YOUR_PAYCODE_19";
	protected static String letterPaycode="YOUR_PAYCODE_11";
	protected static String shouchongPaycode="YOUR_PAYCODE_18";
	protected static String thewPaycode="YOUR_PAYCODE_20";
	protected static String luckyPaycode="YOUR_PAYCODE_21";
	protected static String meiguiPaycode="YOUR_PAYCODE_17";
	/**
	 * Five gold pay codes held in one array.
	 */
	protected static String[] goldPaycode=new String[]{"YOUR_PAYCODE_06","YOUR_PAYCODE_16","YOUR_PAYCODE_08",
		"YOUR_PAYCODE_09","YOUR_PAYCODE_10"
		};
	Context context;
	private SMSIAPListener mListener;
	private ProgressDialog mProgressDialog;
	
	public String curOrderId="";
	boolean isshowchoujiang=false;
	public void init(Context context) {
		mProgressDialog = new ProgressDialog(context);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setMessage("请稍候...");
		this.context=context;

		SMSIAPHandler iapHandler = new SMSIAPHandler(this);
		mListener = new SMSIAPListener(this, iapHandler);

		purchase = SMSPurchase.getInstance();
		try {
			// Each SDK step has its own try block, so a failure in setAppInfo still lets smsInit
			// run.
			purchase.setAppInfo(APPID, APPKEY,1);
		} catch (Exception e1) {
			e1.printStackTrace();
		} 

		try {
			purchase.smsInit(context, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		isshowchoujiang=false;
		// The dialog stays up until dismissProgressDialog is called.
		showProgressDialog();
		
	}
	private void showProgressDialog() {
		// Builds the dialog from the stored context if none exists yet.
		if (mProgressDialog == null) {
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setIndeterminate(true);
			mProgressDialog.setMessage("请稍候.....");
		}
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
	}
	 public void dismissProgressDialog() {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
	 }
	public void order(String code){
		try {
			purchase.smsOrder(context,code, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
	 public abstract void dealPay(String code);
	 public abstract void dealPayFail(String code,String reason);
	/**
	 * 页面不显示时，时长计数
	 */
	@Override
	protected void onPause() {
		super.onPause();
		System.out.println("mainmenu onPause");
		TalkingDataGA.onPause(this);
	}
	/**
	 * 页面再次显示时，时长计数
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("mainmenu onResume");
		TalkingDataGA.onResume(this);
	}
	public void setCanShowChoujiang(boolean b){
		isshowchoujiang=b;
	}
}
