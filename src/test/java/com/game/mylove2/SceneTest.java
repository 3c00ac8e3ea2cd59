/*
 * Takes the player out to places and through the scene dialogs found there. goOut opens the place
 * list from the side menu and starts SceneActivity. visit taps through the lines, picking a fixed
 * choice whenever the choices show, until the scene's isfinish flag is set. finish waits on real
 * time for the scene to close and passes its result back to the game screen, where mission status
 * is updated. The tests check which dialog played by id, favor changes, and pictures compared
 * pixel by pixel with assets and drawables, and that each dialog plays once and only after its
 * conditions hold.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.button;
import static com.game.mylove2.GameTestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.game.vo.RoleVO;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Going out to a place, its scene and the girls' dialogs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SceneTest {

	@Test
	public void goOutPlaysTheChaptersGirlWithChoices() throws Exception {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		click(button(game.getWindow().getDecorView(), "任务")); // reading the missions clears the badge
		click(button(game.findViewById(R.id.missionListRLayout), "关闭"));
		assertFalse(game.findViewById(R.id.missionnew).isShown());

		SceneActivity scene = goOut(game, 1); // 电影院: 高怡's first dialog waits in scene 1
		assertTrue(shows(scene, "scene/s01.jpg"));
		TextView name = scene.findViewById(R.id.name);
		TextView text = scene.findViewById(R.id.dialogText);
		View line = scene.findViewById(R.id.dialog_relativeLayout);
		assertEquals("旁白", name.getText().toString());
		assertEquals("", text.getText().toString());
		// One perspeed2 step of the typing effect reveals just the first character.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(MyLoveApplication.perspeed2));
		assertEquals("电", text.getText().toString());
		// A tap while the line is still typing shows the whole line at once.
		click(line);
		assertEquals("电影院门口排着长队，一个女孩正踮着脚看排片表。", text.getText().toString());
		click(line);
		assertEquals("高怡", name.getText().toString());
		ViewGroup girlView = scene.findViewById(R.id.girlsDialogView);
		assertTrue(showsGirl(girlView, R.drawable.girl12));
		click(line);
		click(line);
		assertEquals("我", name.getText().toString());
		assertFalse(line.isShown());
		View choice1 = scene.findViewById(R.id.choose1RelativeLayout);
		assertTrue(scene.findViewById(R.id.choose2RelativeLayout).isShown());
		TextView label = scene.findViewById(R.id.textView1);
		assertEquals("点击继续", label.getText().toString());
		click(choice1);
		assertEquals("点击选择", label.getText().toString());
		assertEquals("我多买了一张票，要不要一起看？", ((TextView) scene.findViewById(R.id.choose1)).getText().toString());
		// Favor starts at 10; the first choice's +30 makes 40, shown as floating text in the girl
		// view's second child.
		assertEquals(10, app.getGirl(1).getFavor());
		click(choice1);
		assertEquals(40, app.getGirl(1).getFavor());
		TextView word = (TextView) girlView.getChildAt(1);
		assertTrue(word.isShown());
		assertEquals("好感度 + 30", word.getText().toString());
		assertTrue(app.getRole().haveMission(2));

		finish(game, scene, line);
		assertEquals(2, app.missions.get(1).getStatus()); // 电影院的邂逅: see dialog 1
		// Finishing the visit brings back the new-mission badge that reading the missions had
		// cleared.
		assertTrue(game.findViewById(R.id.missionnew).isShown());
	}

	@Test
	public void nobodyThereShowsThePlacesFirstPicture() throws Exception {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		SceneActivity scene = goOut(game, 2); // 公园: 高怡's dialog there waits for the one in 电影院
		ViewGroup places = game.findViewById(R.id.buttonListView);
		// Six places; place n is child n - 1, as goOut picks it.
		assertEquals(6, places.getChildCount());
		assertEquals("公园", ((TextView) places.getChildAt(1)).getText().toString());
		assertTrue(shows(scene, "scene/s04.jpg"));
		assertFalse(scene.findViewById(R.id.name).isShown());
		View line = scene.findViewById(R.id.dialog_relativeLayout);
		click(line);
		assertEquals("看来她们都不在这里，我去别的地方看看", ((TextView) scene.findViewById(R.id.dialogText)).getText().toString());
		click(line);
		// With nobody there the scene closes on its own timer, so real time has to pass.
		GameTestSupport.waitFor(() -> scene.isFinishing(), 5000);
	}

	@Test
	public void dialogsPlayOnceAndOnlyWhenTheirConditionsHold() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		RoleVO role = app.getRole();
		// played returns 0 when the scene attached no dialog.
		assertEquals(0, played(visit(game, 2, 0))); // dialog 2 waits for dialog 1
		SceneActivity scene = visit(game, 1, 1); // the second choice: -10
		assertEquals(1, played(scene));
		assertEquals("好感度 - 10", ((TextView) ((ViewGroup) scene.findViewById(R.id.girlsDialogView)).getChildAt(1)).getText().toString());
		// 10 - 10 leaves favor at 0.
		assertEquals(0, app.getGirl(1).getFavor());
		assertEquals(0, played(visit(game, 1, 0))); // shown once
		assertEquals(2, played(visit(game, 2, 0)));
		assertEquals(0, played(visit(game, 3, 0))); // dialog 3 needs mission 2 done
		role.addGold(2000); // 攒钱约会 (3000 gold) is done once the game screen checks it
		assertEquals(0, played(visit(game, 4, 0))); // dialog 4 waits for dialog 3
		assertEquals(3, played(visit(game, 3, 0)));
		role.addMissionIng(app.missions.get(4)); // 商场之约: meet her in scene 10
		assertEquals(4, played(visit(game, 4, 0)));
		assertEquals(2, app.missions.get(4).getStatus());
	}

	@Test
	public void backLeavesTheScene() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		SceneActivity scene = goOut(game, 1);
		click(button(scene.getWindow().getDecorView(), "返回"));
		assertTrue(scene.isFinishing());
	}

	/** Opens a place the way the player does: the book, actions, go out, then the place. */
	static SceneActivity goOut(MyLoveActivity game, int place) {
		ViewGroup places = game.findViewById(R.id.buttonListView);
		// The menu and action buttons are clicked only when the place list is hidden, so repeated
		// visits reuse a list that is already open.
		if (!places.isShown()) {
			if (!game.findViewById(R.id.Button_action).isShown()) {
				click(game.findViewById(R.id.Left_Button));
			}
			click(game.findViewById(R.id.Button_action));
			click(game.findViewById(R.id.button1));
		}
		click(places.getChildAt(place - 1));
		return GameTestSupport.next(game, SceneActivity.class).get();
	}

	/** Plays a visit through, always taking the given choice, back to the game screen. */
	static SceneActivity visit(MyLoveActivity game, int place, int choice) {
		SceneActivity scene = goOut(game, place);
		// Choice 0 picks the first option and any other value the second.
		View pick = scene.findViewById(choice == 0 ? R.id.choose1RelativeLayout : R.id.choose2RelativeLayout);
		View line = scene.findViewById(R.id.dialog_relativeLayout);
		while (!scene.isfinish) {
			// click asserts that its target is shown, so a line is tapped whenever the choices are
			// hidden; each click drains the looper before isfinish is read again.
			click(pick.isShown() ? pick : line);
		}
		finish(game, scene, line);
		return scene;
	}

	static int played(SceneActivity scene) {
		// The scene's dialog stays null when nothing played there, giving 0.
		return scene.dialog == null ? 0 : scene.dialog.getId();
	}

	/** Taps to the end; the scene then closes on its timer and hands back to the game screen. */
	static void finish(MyLoveActivity game, SceneActivity scene, View line) {
		while (!scene.isfinish) {
			click(line);
		}
		// The scene closes on a timer thread, so waitFor polls in real time, up to 5 s, instead of
		// only advancing the looper.
		GameTestSupport.waitFor(() -> scene.isFinishing(), 5000);
		GameTestSupport.returnResult(game, scene);
	}

	static boolean showsGirl(ViewGroup girlView, int picture) {
		ImageView girl = (ImageView) girlView.getChildAt(0);
		// sameAs compares size, config and every pixel against the decoded drawable; the cast
		// expects a BitmapDrawable.
		return girl.isShown() && girl.getDrawable() != null && ((BitmapDrawable) girl.getDrawable()).getBitmap()
				.sameAs(BitmapFactory.decodeResource(girlView.getResources(), picture));
	}

	static boolean shows(SceneActivity scene, String asset) throws Exception {
		BitmapDrawable shown = (BitmapDrawable) scene.findViewById(R.id.sceneBg).getBackground();
		// The background is compared with the asset decoded afresh from the scene's AssetManager.
		return shown.getBitmap().sameAs(BitmapFactory.decodeStream(scene.getAssets().open(asset)));
	}
}
