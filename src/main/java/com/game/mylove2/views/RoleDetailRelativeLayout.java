/*
 * Builds one text block with four attribute lines and a gold line from the RoleVO given to
 * setRoleVO. refreshData rebuilds the block after the values change.
 */
package com.game.mylove2.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.game.mylove2.R;
import com.game.vo.RoleVO;

/**
 * Shows the role's four attributes with their item bonus, and gold; refreshData reads them again.
 */
public class RoleDetailRelativeLayout extends RelativeLayout {
	RoleVO rolevo;
	TextView text;

	public RoleDetailRelativeLayout(Context context,AttributeSet attrs) {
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
		StringBuilder s=new StringBuilder();
		// Attributes are numbered 1 to 4, one "name value" line each.
		for(int i=1;i<=4;i++)
			s.append(rolevo.getAttname(i)).append(" ").append(rolevo.getAttvalue(i)).append("\n");
		// Gold comes last with no newline after it, for example "金币 1000".
		s.append("金币 ").append(rolevo.getGold());
		text.setText(s);
	}
}
