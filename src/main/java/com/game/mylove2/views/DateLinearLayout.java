/*
 * Holds a single text line that shows the date, weather and luck of the RoleVO given to setRoleVO.
 * It refreshes whenever refreshData is called.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.game.mylove2.R;
import com.game.vo.RoleVO;

/**
 * Shows the role's date, weather and luck; refreshData reads them again.
 */
public class DateLinearLayout extends LinearLayout {
	RoleVO rolevo;
	TextView text;

	public DateLinearLayout(Context context,AttributeSet attrs) {
		super(context,attrs);
		text=new TextView(context);
		text.setTextColor(getResources().getColor(R.color.text));
		addView(text);
	}

	public void setRoleVO(RoleVO rolevo) {
		this.rolevo=rolevo;
		refreshData();
	}

	public void refreshData() {
		// Call this only after setRoleVO has set rolevo. The text reads, for example, "<date>
		// <weather>" with "幸运 <luck>" on a second line.
		text.setText(rolevo.getCurDate()+"  "+rolevo.getCurweatherStr()+"\n幸运 "+rolevo.getCurluckyStr());
	}
}
