package com.game.mylove2.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import com.game.mylove2.MyLoveApplication;

/**
 * A text that appears a character at a time, one every MyLoveApplication.perspeed2 ms. onClick
 * shows the rest at once while it is still appearing.
 */
public class MyTextView extends TextView {
	String mytext="";
	int showlength=0;
	Handler handler=new Handler(Looper.getMainLooper());
	Runnable step=new Runnable(){
		public void run() {
			showlength++;
			setText(mytext.substring(0, showlength));
			if(!isEnd())
				handler.postDelayed(this, MyLoveApplication.perspeed2);
		}
	};

	public MyTextView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}

	public void setMyText(String text) {
		handler.removeCallbacks(step);
		mytext=text;
		showlength=0;
		setText("");
		if(!isEnd())
			handler.postDelayed(step, MyLoveApplication.perspeed2);
	}

	//文字还在出现时显示全部并返回true
	public boolean onClick() {
		if(isEnd())
			return false;
		handler.removeCallbacks(step);
		showlength=mytext.length();
		setText(mytext);
		return true;
	}

	public boolean isEnd() {
		return showlength>=mytext.length();
	}
}
