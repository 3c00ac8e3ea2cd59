/*
 * Robolectric tests that start the game the way the launcher does and walk its main menu: the
 * title, then help, about, settings, exit, new game and continue. Every test gets its menu from
 * menu(), which builds MainMenuActivity from the package's launch intent and lets pending work
 * run. The tests read the menu music player and the application through MainMenuActivity's static
 * bgmp and application fields, and they follow each newly started screen with GameTestSupport's
 * next helper.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The launcher activity as Android starts it, with a player that can play the menu music. */
	static MainMenuActivity menu() {
		// Gives every media source a 500 ms clip with no preparation delay, so Robolectric's
		// player can prepare and play the menu music.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(500, 0));
		MyLoveApplication app = app();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The manifest's launcher entry must be MainMenuActivity.
		assertEquals(MainMenuActivity.class.getName(), launch.getComponent().getClassName());
		MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class, launch).setup().get();
		// Lets posted work run before the test looks at the screen, such as closing the wait
		// dialog from billing init.
		idle();
		return menu;
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	@Test
	public void startShowsTheTitleThenTheMenu() {
		MainMenuActivity menu = menu();
		assertFalse("the billing init's wait dialog closes", latestDialog().isShowing());
		assertTrue(MainMenuActivity.bgmp.isPlaying());
		View buttons = menu.findViewById(R.id.buttonRelativeLayout);
		assertFalse(buttons.isShown());
		// The menu buttons stay hidden until the title is tapped.
		click(menu.findViewById(R.id.titleRelativeLayout));
		assertTrue(buttons.isShown());
		for (String name : new String[] {"新游戏", "继续游戏", "设置", "帮助", "关于", "退出"}) {
			assertTrue(name, button(buttons, name).isShown());
		}
	}

	@Test
	public void helpAndAboutOpenAndClose() {
		MainMenuActivity menu = menu();
		click(menu.findViewById(R.id.titleRelativeLayout));
		click(button(menu.findViewById(R.id.buttonRelativeLayout), "帮助"));
		HelpActivity help = next(menu, HelpActivity.class).get();
		assertTrue(((TextView) help.findViewById(R.id.helpDetail)).getText().toString().contains("自动存档"));
		click(button(help.getWindow().getDecorView(), "关闭"));
		assertTrue(help.isFinishing());
		click(button(menu.findViewById(R.id.buttonRelativeLayout), "关于"));
		AboutActivity about = next(menu, AboutActivity.class).get();
		assertTrue(((TextView) about.findViewById(R.id.aboutDetail)).getText().length() > 0);
		click(button(about.getWindow().getDecorView(), "关闭"));
		assertTrue(about.isFinishing());
	}

	@Test
	public void settingsSwitchSaveAndClose() {
		MainMenuActivity menu = menu();
		MyLoveApplication app = MainMenuActivity.application;
		click(menu.findViewById(R.id.titleRelativeLayout));
		click(button(menu.findViewById(R.id.buttonRelativeLayout), "设置"));
		SetActivity set = next(menu, SetActivity.class).get();
		// Turning sound and music off changes the buttons' pictures at once, but the application's
		// settings change only on save.
		click(set.findViewById(R.id.soundOffButton));
		click(set.findViewById(R.id.mediaOffButton));
		assertEquals(R.drawable.soundon02, background(set.findViewById(R.id.soundOnButton)));
		assertEquals(R.drawable.soundoff01, background(set.findViewById(R.id.soundOffButton)));
		assertEquals(R.drawable.mediaoff01, background(set.findViewById(R.id.mediaOffButton)));
		click(button(set.getWindow().getDecorView(), "保存"));
		assertTrue(set.isFinishing());
		assertEquals(0, app.getSoundSet());
		assertEquals(0, app.getMediaSet());
		// Saving with music off stops the menu music.
		assertFalse("the menu music stops", MainMenuActivity.bgmp.isPlaying());

		// A new settings screen starts from the stored values: sound shows off and music shows
		// off.
		SetActivity again = Robolectric.buildActivity(SetActivity.class).setup().get();
		assertEquals(R.drawable.soundoff01, background(again.findViewById(R.id.soundOffButton)));
		assertEquals(R.drawable.mediaon02, background(again.findViewById(R.id.mediaOnButton)));
		click(again.findViewById(R.id.soundOnButton));
		click(button(again.getWindow().getDecorView(), "关闭"));
		// Close drops the unsaved tap on sound-on, so the stored sound setting stays 0.
		assertEquals("close keeps what was stored", 0, app.getSoundSet());

		SetActivity third = Robolectric.buildActivity(SetActivity.class).setup().get();
		click(third.findViewById(R.id.soundOnButton));
		click(button(third.getWindow().getDecorView(), "保存"));
		// Saving sound-on stores 1, and the menu music starts playing again.
		assertEquals(1, app.getSoundSet());
		assertTrue("the menu music plays again", MainMenuActivity.bgmp.isPlaying());
	}

	@Test
	public void exitButtonAndBackKeyLeave() {
		// guardExit is set up so that the game's exit throws, and a SecurityException is caught,
		// instead of ending the test run; the finally block removes the security manager again.
		guardExit();
		try {
			MainMenuActivity menu = menu();
			click(menu.findViewById(R.id.titleRelativeLayout));
			try {
				button(menu.findViewById(R.id.buttonRelativeLayout), "退出").performClick();
				fail("the game did not exit");
			} catch (RuntimeException e) {
				// The exit button must finish the menu before the exit call throws.
				assertTrue(menu.isFinishing());
			}
			MainMenuActivity second = menu();
			try {
				// The back key on the menu leaves the game the same way.
				second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
				fail("the game did not exit");
			} catch (SecurityException e) {
				assertTrue(second.isFinishing());
			}
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void newGameAndLoadGameOpenTheGameThroughLoading() {
		MainMenuActivity menu = menu();
		click(menu.findViewById(R.id.titleRelativeLayout));
		click(button(menu.findViewById(R.id.buttonRelativeLayout), "新游戏"));
		// Starting a new game stops the menu music before LoadingActivity opens.
		assertFalse(MainMenuActivity.bgmp.isPlaying());
		LoadingActivity loading = next(menu, LoadingActivity.class).get();
		// Loading finishes by itself, and waitFor allows up to 8000 ms before the game screen is
		// fetched.
		waitFor(() -> loading.isFinishing(), 8000);
		MyLoveActivity game = next(loading, MyLoveActivity.class).get();
		assertEquals("a new game opens with the tutorial over the screen", View.VISIBLE, game.leaderRelativeLayout.getVisibility());
		assertEquals(0, game.rolevo.getLeaderFinish());
		game.rolevo.addGold(5000);

		click(button(menu.findViewById(R.id.buttonRelativeLayout), "继续游戏"));
		LoadingActivity load = next(menu, LoadingActivity.class).get();
		waitFor(() -> load.isFinishing(), 8000);
		MyLoveActivity loaded = next(load, MyLoveActivity.class).get();
		// The 5000 gold added earlier is never saved, so continuing starts a fresh game with 1000
		// gold and the tutorial shown.
		assertEquals("with no save file a fresh game starts", 1000, loaded.rolevo.getGold());
		assertEquals(View.VISIBLE, loaded.leaderRelativeLayout.getVisibility());
	}
}
