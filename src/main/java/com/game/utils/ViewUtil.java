/*
 * Measures where a laid-out view stands on screen, so touch points on a full-screen view can be
 * compared with it.
 */
package com.game.utils;

import android.graphics.Rect;
import android.view.View;

public class ViewUtil {
	public static Rect getViewRect(View view) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		return new Rect(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
	}
}
