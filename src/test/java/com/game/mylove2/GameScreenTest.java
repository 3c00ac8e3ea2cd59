/*
 * Drives the main screen under Robolectric: the tutorial played step by step and skipped, a loaded
 * game's chapter intro, the status panels and the exit panel. Several checks tap with touch events
 * at a view's screen centre instead of performClick, since the tutorial and the intro decide which
 * touches reach the controls below them. tutorialLeadsANewGameIntoTheFirstChapter sets the static
 * MyLoveApplication.perspeed to 5 and puts the old value back in finally. act runs the action
 * activity a tap starts and hands its result back to the game.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.game.mylove2.views.LeaderRelativeLayout;
import com.game.mylove2.views.MyTextView;
import com.game.utils.ViewUtil;
import com.game.vo.GirlVO;
import com.game.vo.MissionVO;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {
	/**
	 * Tutorial steps that show a dialog line, which the loop taps through rather than tapping a
	 * control.
	 */
	static final List<Integer> DIALOG_STEPS = Arrays.asList(1, 4, 10, 14, 19, 24, 26, 28, 29, 32, 35, 36);

	/** A tap as a finger gives it: down and up at a point of the screen. */
	static void tap(MyLoveActivity game, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Down and up at the same point, 50 apart in event time, make one tap.
		game.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		game.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		idle();
	}

	static void tap(MyLoveActivity game, View view) {
		Rect r = ViewUtil.getViewRect(view);
		// The centre of the view's rectangle on screen as ViewUtil reports it.
		tap(game, r.exactCenterX(), r.exactCenterY());
	}

	@Test
	public void tutorialLeadsANewGameIntoTheFirstChapter() {
		MyLoveApplication app = app();
		long speed = MyLoveApplication.perspeed;
		MyLoveApplication.perspeed = 5;
		try {
			app.InitGame();
			MyLoveActivity game = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
			LeaderRelativeLayout leader = game.leaderRelativeLayout;
			View dialog = leader.findViewById(R.id.dialog_relativeLayout2);
			MyTextView line = (MyTextView) leader.findViewById(R.id.dialogText);
			// leader.draw runs on each pass against an 800 by 480 offscreen bitmap.
			Canvas canvas = new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888));
			StringBuilder steps = new StringBuilder();
			int last = -1;
			// A three-minute wall-clock limit, with the failure naming the step the loop stuck at.
			long end = System.currentTimeMillis() + 180000;
			while (leader.leadstep != 37) {
				assertTrue("stuck at step " + leader.leadstep, System.currentTimeMillis() < end);
				idle();
				leader.draw(canvas);
				int step = leader.leadstep;
				// Each step is recorded once, when it first appears, so the string gives the order
				// the steps came in.
				if (step != last) {
					steps.append(step).append(' ');
					last = step;
				}
				if (DIALOG_STEPS.contains(step)) {
					// The first tap shows the whole line and the second moves on.
					if (!line.isEnd()) {
						click(dialog);
						assertTrue(line.isEnd());
					}
					click(dialog);
				} else if (step == 5) {
					// only the highlighted control is reached: a tap on the exit button is kept back
					tap(game, game.findViewById(R.id.Right_Button));
					assertEquals(View.INVISIBLE, game.exitlayout.getVisibility());
					tap(game, game.Left_Button);
				} else if (step == 11 || step == 15 || step == 20) {
					tap(game, game.Left_Button);
				} else if (step == 6 || step == 12 || step == 16 || step == 21) {
					tap(game, game.mnbutton1);
				} else if (step == 7) {
					tap(game, game.button1);
				} else if (step == 13) {
					tap(game, game.button5);
				} else if (step == 17) {
					tap(game, game.button3);
					act(game);
				} else if (step == 22) {
					tap(game, game.button2);
				} else if (step == 8 && game.scene1.isShown()) {
					tap(game, game.scene1);
					SceneActivity scene = next(game, SceneActivity.class).get();
					click(scene.findViewById(R.id.dialog_relativeLayout));
					click(scene.findViewById(R.id.dialog_relativeLayout));
					waitFor(() -> scene.isFinishing(), 5000);
					returnResult(game, scene);
				} else if (step == 131 && game.scene2.isShown()) {
					tap(game, game.scene2);
					act(game);
				} else if (step == 23 && game.databutton.isShown()) {
					tap(game, game.databutton);
					// Confirm, then cancel, then the alert each close one dialog, leaving the
					// tutorial to move on.
					click(latestDialog().findViewById(R.id.confirmbtn));
					click(button(latestDialog().getWindow().getDecorView(), "取消"));
					click(latestDialog().findViewById(R.id.alertbtn));
				}
			}
			// The full order, including 131 and 281 as recorded.
			assertEquals("0 1 2 3 4 5 6 7 8 9 10 11 12 13 131 14 15 16 17 18 19 20 21 22 23 24 25 26 27 28 281 29 30 31 32 33 34 35 36 ", steps.toString());
			// finishLeader: the first mission, the chapter intro with the girl, and the help panel
			assertEquals(1, game.rolevo.getLeaderFinish());
			assertEquals(MissionVO.ChapterFirstMissionId[0], game.rolevo.getMissionlistIng().get(0).getId());
			assertEquals(View.VISIBLE, game.chapterLayout.getVisibility());
			assertEquals(View.VISIBLE, game.findViewById(R.id.helpRelativeLayout).getVisibility());
			assertEquals(View.INVISIBLE, leader.getVisibility());
			click(button(game.findViewById(R.id.helpRelativeLayout), "确定"));
			assertEquals(View.INVISIBLE, game.findViewById(R.id.helpRelativeLayout).getVisibility());
		} finally {
			MyLoveApplication.perspeed = speed;
		}
	}

	/** Runs the action the game started, hands its result back and closes the lucky offer it brings. */
	static void act(MyLoveActivity game) {
		ActionActivity action = next(game, ActionActivity.class).get();
		waitFor(() -> action.isFinishing(), 15000);
		returnResult(game, action);
		// Closes the latest dialog only when one is showing after the action.
		if (latestDialog() != null && latestDialog().isShowing()) {
			click(latestDialog().findViewById(R.id.alertbtn));
		}
	}

	@Test
	public void skipEndsTheTutorialFromAnyStep() {
		MyLoveApplication app = app();
		app.InitGame();
		MyLoveActivity game = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
		// Jumps straight to step 12 to show that skip works mid-tutorial.
		game.leaderRelativeLayout.setLeadStep(12);
		click(game.findViewById(R.id.skipButton));
		assertEquals(1, game.rolevo.getLeaderFinish());
		assertEquals(MissionVO.ChapterFirstMissionId[0], game.rolevo.getMissionlistIng().get(0).getId());
		assertEquals(View.INVISIBLE, game.leaderRelativeLayout.getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.skipButton).getVisibility());
		assertEquals(View.VISIBLE, game.chapterLayout.getVisibility());
		assertTrue(game.findViewById(R.id.missionnew).isShown());
		// the intro takes the screen's touches: help closes after it, and the starter offer opens once
		View help = game.findViewById(R.id.helpRelativeLayout);
		tap(game, button(help, "确定"));
		assertTrue(help.isShown());
		int shown = ShadowDialog.getShownDialogs().size();
		// Three seconds on the main looper let the intro end, which frees the screen's touches.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertFalse(game.chapterLayout.isShown());
		tap(game, button(help, "确定"));
		assertFalse(help.isShown());
		// Exactly one new dialog opens when help closes.
		assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
		offered("新手奖励");
	}

	@Test
	public void aLoadedGamePlaysTheChapterIntroWithoutTutorial() {
		MyLoveApplication app = app();
		// Extra gold so the loaded save differs from a fresh game.
		startGame(app).rolevo.addGold(2345);
		app.SaveGame();
		assertTrue(app.LoadGame2());
		MyLoveActivity game = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
		idle();
		assertEquals(View.INVISIBLE, game.leaderRelativeLayout.getVisibility());
		assertEquals(View.INVISIBLE, game.findViewById(R.id.skipButton).getVisibility());
		assertFalse("help only while its flag is set", game.findViewById(R.id.helpRelativeLayout).isShown());
		assertTrue(game.chapterLayout.isShown());
		assertTrue(((TextView) game.chapterLayout.getChildAt(0)).getText().toString().contains(GirlVO.GirlName[0]));
		assertTrue(game.Left_Button.isShown());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		assertFalse("the intro ends by itself", game.chapterLayout.isShown());
		assertTrue("then the starter offer opens", latestDialog().isShowing());
	}

	@Test
	public void statusShowsTheRole() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		String date = text(game.dateLinearLayout);
		// The date line holds the first day's date with the day's weather and luck.
		assertTrue(date, date.startsWith("2001-01-01") && date.contains(game.rolevo.getCurweatherStr()) && date.contains(game.rolevo.getCurluckyStr()));
		assertEquals("体力 100/100", text(game.thewRelativeLayout));
		// All four attributes start at 20, with 1000 gold.
		assertEquals("外貌 20\n才能 20\n品德 20\n整洁 20\n金币 1000", text(game.roleDetailRelativeLayout));
	}

	@Test
	public void exitPanelOnceTheTutorialIsDone() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		// With the tutorial done, back opens the exit panel rather than leaving.
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.exitlayout.isShown());
		click(button(game.exitlayout, "取消"));
		assertFalse(game.exitlayout.isShown());
		assertFalse(game.isFinishing());
		click(game.findViewById(R.id.Right_Button));
		assertTrue(game.exitlayout.isShown());
		click(button(game.exitlayout, "确定"));
		assertTrue(game.isFinishing());

		// InitGame gives a new game, so the next activity starts with the tutorial.
		app.InitGame();
		MyLoveActivity tutorial = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
		tutorial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue("during the tutorial back leaves the game", tutorial.isFinishing());
	}

	static String text(ViewGroup status) {
		// Each status group shows its text in its first child.
		return ((TextView) status.getChildAt(0)).getText().toString();
	}
}
