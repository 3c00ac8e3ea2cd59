/*
 * Shows one line of the RoleVO's current thew, set by setRoleVO and rebuilt by refreshData.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.R;
import com.game.vo.RoleVO;

/**
 * Shows the role's thew out of 100; refreshData reads it again.
 */
public class ThewRelativeLayout extends RelativeLayout {
	RoleVO rolevo;
	TextView text;

	public ThewRelativeLayout(Context context,AttributeSet attrs) {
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
		// Only the current thew is read. The 100 is fixed text, so 70 shows as "体力 70/100".
		text.setText("体力 "+rolevo.getCurThew()+"/100");
	}
}
