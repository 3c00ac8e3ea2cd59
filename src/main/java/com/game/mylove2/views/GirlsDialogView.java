/*
 * A full-size girl picture with a centred red word over it. The scene drives it through setGirl,
 * setShowgirl, setFace, setWord and moveWord. release clears both the word's animation and the
 * picture.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The girl of a scene dialog and the favour change that rises over her. Her picture is drawable
 * "girl" + roleId + seasonid; lines of the narrator or the player keep the girl who is there.
 */
public class GirlsDialogView extends RelativeLayout {
	/**
	 * Indexed by face 0 to 2. Tint 0 is fully transparent, so the plain face shows unchanged.
	 */
	static final int[] FACE_TINT={0,0x30ff6699,0x40334466};//表情：平常，开心，不高兴
	ImageView girlImage;
	TextView wordText;

	public GirlsDialogView(Context context,AttributeSet attrs) {
		super(context,attrs);
		girlImage=new ImageView(context);
		addView(girlImage,new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		wordText=new TextView(context);
		wordText.setTextColor(Color.RED);
		wordText.setTextSize(28);
		wordText.setVisibility(View.INVISIBLE);
		LayoutParams lp=new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.CENTER_IN_PARENT);
		addView(wordText,lp);
	}

	public void setGirl(int roleId,int seasonid) {
		// Ids outside 1 to 3, such as the narrator 0 or the player 9, return early and keep the
		// current picture.
		if(roleId<1||roleId>3)
			return;
		// For example, roleId 2 with seasonid 2 looks up drawable "girl22".
		girlImage.setImageResource(getResources().getIdentifier("girl"+roleId+seasonid, "drawable", getContext().getPackageName()));
	}

	public void setShowgirl(boolean show) {
		girlImage.setVisibility(show?View.VISIBLE:View.INVISIBLE);
	}

	public void setFace(int face) {
		// A face outside 0 to 2 throws ArrayIndexOutOfBoundsException.
		girlImage.setColorFilter(FACE_TINT[face]);
	}

	public void setWord(String word) {
		wordText.setText(word);
	}

	//好感变化向上飘起并淡出
	public void moveWord() {
		AnimationSet as=new AnimationSet(true);
		as.addAnimation(new TranslateAnimation(0,0,0,-150));
		as.addAnimation(new AlphaAnimation(1,0));
		as.setDuration(1500);
		// Fill-after holds the word at its end state, 150 px up and fully transparent, even though
		// its visibility stays VISIBLE.
		as.setFillAfter(true);
		wordText.setVisibility(View.VISIBLE);
		wordText.startAnimation(as);
	}

	public void release() {
		wordText.clearAnimation();
		girlImage.setImageDrawable(null);
	}
}
