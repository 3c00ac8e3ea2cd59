package com.game.mylove2;

import android.os.Handler;
import android.os.Message;

/**
 * Receives the purchase listener's messages on the screen's thread. The init result (what 10000)
 * closes the waiting dialog that BaseActivity.init shows.
 */
public class SMSIAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private BaseActivity context;

	public SMSIAPHandler(BaseActivity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == INIT_FINISH) {
			System.out.println(msg.obj);
			context.dismissProgressDialog();
		}
	}
}
