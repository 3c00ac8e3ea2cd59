package com.game.mylove2.views;

/**
 * Told once when a view's show (the chapter intro) has ended.
 */
public interface EndListener {
	public void onEnd();
}
