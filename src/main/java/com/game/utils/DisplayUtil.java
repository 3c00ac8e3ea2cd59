/*
 * Converts dp to pixels for the current screen and moves rectangles by a pixel offset.
 */
package com.game.utils;

import android.content.Context;
import android.graphics.Rect;

public class DisplayUtil {
	//dp转像素，四舍五入
	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	//矩形平移
	public static void addOff(Rect rect, int dx, int dy) {
		rect.offset(dx, dy);
	}
}
