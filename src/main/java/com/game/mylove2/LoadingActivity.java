/*
 * Full-screen splash that spins an image while a Timer counts progress up to 100. It then either
 * starts a new game or loads a saved one, opens MyLoveActivity and closes itself. The Timer task
 * runs on a background thread and hands off to a main-thread Handler once, guarded by isReadyRun.
 * The launching intent's type extra picks the path: 0 starts a new game, anything else loads a
 * saved one.
 */
package com.game.mylove2;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.vo.RoleVO;

import java.util.Timer;
import java.util.TimerTask;

public class LoadingActivity extends Activity {
	TextView loadtext;
	ImageView loadimage;
	MyLoveApplication application;
	RoleVO rolevo;
	int pro = 0;
	Timer t;
	TimerTask tk;
	int type = 0;
	boolean isReadyRun = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);// 无标题
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.loadingactivity);
		application = (MyLoveApplication) getApplication();
		loadtext = (TextView) findViewById(R.id.loadTextView);
		loadimage = (ImageView) findViewById(R.id.loadImageView);
		type = this.getIntent().getExtras().getInt("type", 0);
		isReadyRun = false;
		pro = 0;

		// 3600 degrees over 20000 ms is ten turns per cycle, about 180 degrees a second, repeated
		// until the activity ends.
		Animation anim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f,
		        Animation.RELATIVE_TO_SELF, 0.5f);
		//这里表示一直重复，当然你可以设置重复的次数
		anim.setRepeatCount(Animation.INFINITE);
		//RESTART表示重新开始，也可以REVERSE
		anim.setRepeatMode(Animation.RESTART);
		//这里设置旋转一次的时间，设置的大点，免得重复的太快了
		anim.setDuration(20000);
		loadimage.startAnimation(anim);
		
			// Every tick adds 3 to pro. Starting from 0 it first reaches 100 at 102, on the 34th
			// tick, about 3.4 s after start. The isReadyRun flag makes sure only one message is
			// ever posted.
			tk = new TimerTask() {
				public void run() {
					pro += 3;
					if(pro>=100&&!isReadyRun){
						isReadyRun = true;
						Message msg = new Message();
						msg.what = 0;
						mh.sendMessage(msg);
					}
				}
			};

			// false makes this a non-daemon Timer thread, which is why next cancels it explicitly.
			t = new Timer(false);
			t.schedule(tk, 100, 100);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		Log.d("keycode", event.getAction() + "");
		Log.d("keycode", event.getKeyCode() + "");
		switch (event.getAction()) {
		case KeyEvent.ACTION_DOWN:
			Log.d("keycode", event.getKeyCode() + "");
			switch (event.getKeyCode()) {
			case KeyEvent.KEYCODE_HOME:
				Log.d("keycode", "home or search");
				return false;
			case KeyEvent.KEYCODE_SEARCH:
				Log.d("keycode", "home or search");
				return false;
			}

		}
		return false;
	}

	/**
	 * Runs on the main thread, so next can touch the application and start activities there
	 * instead of on the Timer thread.
	 */
	private Handler mh = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	if(msg.what==0){
        		next();
        	}
        	super.handleMessage(msg);
        }
    };
	
	/**
	 * Type 0 starts a fresh game. Otherwise LoadGame2 is tried first and LoadGame is used only
	 * when it returns false.
	 */
	public void next(){
		if (type == 0) {
			application.InitGame();
		} else {
			if (!application.LoadGame2()) {
				application.LoadGame();
			}
		}
		Intent intent = new Intent();
		intent.setClass(this, MyLoveActivity.class);
		startActivityForResult(intent, 1);
		
		// Stops the task and its Timer thread before finishing, so no further ticks run.
		if (tk != null) {
			tk.cancel();
		}
		if (t != null) {
			t.cancel();
		}
		System.gc();
		finish();
	}
}
