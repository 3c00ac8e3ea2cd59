package com.game.mylove2.views;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.game.utils.DisplayUtil;

/**
 * A dialog that shows a layout in the given style; with a size (dp) its window takes that size.
 */
public class CustomDialog extends Dialog {
	public CustomDialog(Context context,int layout,int style) {
		super(context,style);
		setContentView(layout);
	}

	public CustomDialog(Context context,int width,int height,int layout,int style) {
		this(context,layout,style);
		WindowManager.LayoutParams params=getWindow().getAttributes();
		params.width=DisplayUtil.dip2px(context, width);
		params.height=DisplayUtil.dip2px(context, height);
		getWindow().setAttributes(params);
	}
}
