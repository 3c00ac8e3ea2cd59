package com.game.mylove2.views;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.R;

/**
 * The chapter intro: the chapter's hints and the girl's name fade in over the screen, stay for
 * showtime ms, then fade out; the layout hides and its EndListener is told once. While it shows,
 * it takes the screen's touches.
 */
public class ChapterLayout extends RelativeLayout {
	int showtime=3000;
	TextView titleText;
	EndListener endListener;
	Handler handler=new Handler(Looper.getMainLooper());
	Runnable end=new Runnable(){
		public void run() {
			startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.disappear));
			setVisibility(View.INVISIBLE);
			setClickable(false);
			if(endListener!=null)
				endListener.onEnd();
		}
	};

	public ChapterLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		setBackgroundColor(0xcc000000);
		titleText=new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(32);
		titleText.setGravity(Gravity.CENTER);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(titleText,lp);
	}

	//周目提示：周目、英文周目、女孩名字
	public void setTitle(String girlName,String hint,String hint2) {
		titleText.setText(hint+"\n"+hint2+"\n"+girlName);
	}

	public void start() {
		handler.removeCallbacks(end);
		setVisibility(View.VISIBLE);
		setClickable(true);//播放时挡住下面的点击
		startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.show));
		handler.postDelayed(end, showtime);
	}

	public void setEndListener(EndListener listener) {
		endListener=listener;
	}
}
