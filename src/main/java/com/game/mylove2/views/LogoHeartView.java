package com.game.mylove2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The heart logo on the main menu's title; its picture comes from the layout.
 */
public class LogoHeartView extends ImageView {
	public LogoHeartView(Context context,AttributeSet attrs) {
		super(context,attrs);
	}
}
