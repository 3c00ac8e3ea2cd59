/*
 * Drives the running game under Robolectric to check the mission panel, the favour panel with its
 * confession, and all three chapters played in turn. The static helpers reach each screen by
 * tapping the same controls a player would. visit and play enter a place and tap through its
 * scene. openMission and handIn find a mission by id in the in-progress list and hand it in.
 * confess and nextChapter check a chapter's end and then the next chapter's start, so nextChapter
 * must follow confess, whose panel it closes. text, res and rows read what views show, so
 * assertions compare strings and drawable resource ids.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.game.mylove2.views.LeaderRelativeLayout;
import com.game.mylove2.views.MyTextView;
import com.game.vo.BaseData;
import com.game.vo.MissionVO;
import com.game.vo.RoleVO;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The mission panel, the favour panel and confession, and the three chapters played through. */
@RunWith(RobolectricTestRunner.class)
public class ChapterTest {

	@Test
	public void missionPanelListsOpensGuidesAndHandsIn() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = startGame(app);
		View badge = game.findViewById(R.id.missionnew);
		assertTrue(badge.isShown());
		openMissions(game);
		assertFalse(badge.isShown());
		assertFalse(game.findViewById(R.id.missionnew2ImageView).isShown());
		// rows gives each row as "name state head-id", so the one starting mission shows here with
		// its head drawable's resource id.
		assertEquals("[电影院的邂逅 未完成 " + R.drawable.head1 + "]", rows(game, R.id.missionIngListView).toString());

		pick(game, R.id.missionIngListView, 0);
		assertEquals("电影院的邂逅", text(game, R.id.missionDetailTitle));
		assertEquals(R.drawable.head1, res(game.findViewById(R.id.missionhead)));
		assertEquals("高怡", text(game, R.id.missionDetailHeadNameText));
		assertTrue(text(game, R.id.missionDetailtextView).startsWith("听说高怡常去电影院"));
		assertEquals("完成目标:在电影院遇见高怡", text(game, R.id.missionAimText));
		assertEquals("任务奖励:1000金币", text(game, R.id.missionHortationtextView));
		assertFalse(game.findViewById(R.id.missionCompleteButton).isShown());

		// its guide goes to the cinema, where seeing 高怡 finishes it and brings the next mission
		click(game.findViewById(R.id.missionGuideButton));
		// play returns the scene activity, and its starting intent carries the scene id, here the
		// cinema, which is the guide's target.
		assertEquals(1, play(game).getIntent().getIntExtra("sceneid", 0));
		// Meeting her in the scene completes the mission, so its hand-in button appears and the
		// badge is lit again for the mission that follows.
		assertTrue(game.findViewById(R.id.missionCompleteButton).isShown());
		assertTrue(badge.isShown());
		click(button(game.missiondetailRlayout, "关闭"));
		// The new mission is listed ahead of the completed one, which is why the completed one is
		// picked at row 1 next.
		assertEquals("[攒钱约会 未完成 " + R.drawable.head1 + ", 电影院的邂逅 已完成 " + R.drawable.head1 + "]",
				rows(game, R.id.missionIngListView).toString());

		pick(game, R.id.missionIngListView, 1);
		click(game.findViewById(R.id.missionCompleteButton));
		assertEquals("获得金币1000", text(latestDialog(), R.id.alert_title));
		// Starting gold of 1000 plus the 1000 reward gives 2000.
		assertEquals(2000, game.rolevo.getGold());
		// Two dialogs follow a hand-in here, the gold message and then a reward offer, and both
		// are closed before the tabs are used.
		click(latestDialog().findViewById(R.id.alertbtn));
		click(latestDialog().findViewById(R.id.alertbtn)); // the first hand-in's reward offer, closed
		click(button(game.missionlistRlayout, "已完成"));
		// Once handed in, the mission leaves the in-progress tab, and its row in the finished tab
		// reads 已结束 rather than 已完成.
		assertEquals("[电影院的邂逅 已结束 " + R.drawable.head1 + "]", rows(game, R.id.missionFinishListView).toString());

		// the gold mission is not done yet and shows its guide text
		click(button(game.missionlistRlayout, "进行中"));
		pick(game, R.id.missionIngListView, 0);
		game.findViewById(R.id.missionCompleteButton).performClick(); // hidden for it, and its handler refuses too
		assertEquals("任务没有完成!", text(latestDialog(), R.id.alert_title));
		click(latestDialog().findViewById(R.id.alertbtn));
		click(game.findViewById(R.id.missionGuideButton));
		assertEquals("在“行动->打工”中工作赚取金币。", text(latestDialog(), R.id.alert_title));
		// Neither the refused hand-in nor the guide text pays anything, so gold stays at 2000.
		assertEquals(2000, game.rolevo.getGold());
	}

	@Test
	public void favourPanelOffersRosesThenConfessesIntoTheNextChapter() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = startGame(app);
		openFavour(game);
		ListView list = (ListView) game.findViewById(R.id.datalistView);
		// One row per girl, three in all.
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals("高怡", text(row, R.id.girlname));
		int[] hearts = { R.id.data0, R.id.data1, R.id.data2, R.id.data3, R.id.data4 };
		// Only the first of the five heart images uses data1 at the start.
		assertEquals(R.drawable.data1, res(row.findViewById(hearts[0])));
		for (int i = 1; i < 5; i++) {
			assertEquals(R.drawable.data2, res(row.findViewById(hearts[i])));
		}
		assertEquals(View.VISIBLE, row.findViewById(R.id.databutton).getVisibility());
		View other = list.getChildAt(1);
		// Girls of later chapters get neither a button nor a status text yet.
		assertEquals(View.INVISIBLE, other.findViewById(R.id.databutton).getVisibility());
		assertEquals(View.INVISIBLE, other.findViewById(R.id.statustext).getVisibility());

		// short of 150: the rose offer names the 140 missing
		click(row.findViewById(R.id.databutton));
		Dialog offer = latestDialog();
		// 150 is needed and 140 is missing, so her favour starts at 10.
		assertTrue(text(offer, R.id.alert_title).startsWith("好感度不足，还差140点"));
		click(offer.findViewById(R.id.alertbtn));
		// Closing the offer neither buys nor confesses, so her status stays 0.
		assertEquals(0, app.getGirl(1).getStatus());

		// a paid rose brings her to 150, and the next tap confesses
		PayPaid.set(new PayPaid());
		click(row.findViewById(R.id.databutton));
		click(latestDialog().findViewById(R.id.confirmbtn));
		confirmOrder();
		// The rose lifts her from 10 to exactly 150, the threshold, so the next tap on her button
		// confesses.
		assertEquals(150, app.getGirl(1).getFavor());
		confess(game, 0);
		nextChapter(game, 1);
		openFavour(game);
		// The same ListView is reused after the panel reopens: the confessed girl now shows her
		// status text and the second girl gains her button.
		assertEquals("表白成功", text(list.getChildAt(0), R.id.statustext));
		assertTrue(list.getChildAt(1).findViewById(R.id.databutton).isShown());
	}

	@Test
	public void everyChapterReachesItsConfessionWithEachMissionHandedInOnceDone() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		// Chapters 0 to 2, each confessed to, and every chapter but the last then closed into the
		// next.
		for (int chapter = 0; chapter < 3; chapter++) {
			// every need but a place is met as its mission comes, and each mission shown done is
			// handed in at once, before the next place is visited
			role.addGold(5000);
			role.setColor(30);
			role.setTalent(30);
			role.setCharacter(30);
			role.setNeat(30);
			role.addItem(BaseData.getItemIdBySeq(101));
			List<Integer> played = new ArrayList<Integer>();
			// Places 1 to 6 are the six buttons of the outing list, visited in order once per
			// chapter.
			for (int place = 1; place <= 6; place++) {
				SceneActivity scene = visit(game, place);
				// dialog is null when the place starts no story dialog, so only story dialogs are
				// recorded.
				if (scene.dialog != null) {
					played.add(scene.dialog.getId());
				}
				// A copy is iterated because handing in removes the mission from the live list and
				// can add its successor.
				for (MissionVO mission : new ArrayList<MissionVO>(role.getMissionlistIng())) {
					// Status 2 marks a mission done but not yet handed in; handing it in sets 3.
					if (mission.getStatus() == 2) {
						handIn(game, mission.getId());
					}
				}
			}
			// Chapter c plays dialogs 5c+1 to 5c+5, e.g. chapter 1 gives 6, 7, 8, 9, 10, one per
			// place in visit order.
			int first = 5 * chapter + 1;
			assertEquals(Arrays.asList(first, first + 1, first + 2, first + 3, first + 4), played);
			// The toast comes once the chapter's last dialog has played.
			assertEquals("已完成该人物的所有剧情，请前往“行动->好感”进行表白。", ShadowToast.getTextOfLatestToast());
			confess(game, chapter);
			if (chapter < 2) {
				nextChapter(game, chapter + 1);
			}
		}
		// After the last confession the panel's close ends the game, so the activity finishes.
		click(button(game.findViewById(R.id.newChapterRelativeLayout), "确定"));
		assertTrue(game.isFinishing());
	}

	/** 书本 → 行动 → 外出 → the place's button, then the scene played. */
	static SceneActivity visit(MyLoveActivity game, int place) {
		// A scene or panel may have left the main menu closed, and Left_Button opens it.
		if (!game.mainmenulayout.isShown()) {
			click(game.Left_Button);
		}
		click(game.mnbutton1);
		click(game.button1);
		// place is 1-based and the list's children are 0-based.
		click(((ViewGroup) game.findViewById(R.id.buttonListView)).getChildAt(place - 1));
		return play(game);
	}

	/** Plays the scene the game started: each line tapped (whole line, then on), the first choice taken. */
	static SceneActivity play(MyLoveActivity game) {
		SceneActivity scene = next(game, SceneActivity.class).get();
		View line = scene.findViewById(R.id.dialog_relativeLayout);
		View first = scene.findViewById(R.id.choose1RelativeLayout);
		// Loops until the scene flags itself finished, taking the first choice whenever choices
		// are shown.
		while (!scene.isfinish) {
			click(first.isShown() ? first : line);
		}
		// The scene is only handed back once it is finishing, up to the given wait.
		waitFor(scene::isFinishing, 3000);
		returnResult(game, scene);
		return scene;
	}

	static void openMissions(MyLoveActivity game) {
		click(button(game.getWindow().getDecorView(), "任务"));
	}

	/** 任务 → the mission's row in the in-progress tab. */
	static void openMission(MyLoveActivity game, int id) {
		openMissions(game);
		List<MissionVO> ing = game.rolevo.getMissionlistIng();
		int pos = 0;
		// An id not in the list runs past its end, and get throws.
		while (ing.get(pos).getId() != id) {
			pos++;
		}
		pick(game, R.id.missionIngListView, pos);
	}

	static void handIn(MyLoveActivity game, int id) {
		openMission(game, id);
		click(game.findViewById(R.id.missionCompleteButton));
		Dialog paid = latestDialog();
		// The message carries the mission's own reward value, read from the application's mission
		// table.
		assertEquals("获得金币" + game.application.missions.get(id).getHortationvalue(), text(paid, R.id.alert_title));
		click(paid.findViewById(R.id.alertbtn));
		// A second dialog comes only sometimes; if the latest is still the paid one, none came and
		// nothing more is closed.
		if (latestDialog() != paid) {
			click(latestDialog().findViewById(R.id.alertbtn));
		}
		// Closes the mission panel so the next visit starts from the main screen.
		click(button(game.missionlistRlayout, "关闭"));
	}

	static void openFavour(MyLoveActivity game) {
		// Returns early so repeated calls leave an open panel as it is.
		if (game.dataLLayout.isShown()) {
			return;
		}
		if (!game.mainmenulayout.isShown()) {
			click(game.Left_Button);
		}
		click(game.mnbutton1);
		click(game.button2);
	}

	/** The chapter girl's row button with her favour reached: picture, her line, then the chapter-complete panel. */
	static void confess(MyLoveActivity game, int girl) {
		openFavour(game);
		ListView list = (ListView) game.findViewById(R.id.datalistView);
		// Rows are 0-based while girl ids start at 1, hence getGirl(girl + 1).
		click(list.getChildAt(girl).findViewById(R.id.databutton));
		assertEquals(1, game.application.getGirl(girl + 1).getStatus());
		// Child 1 of the leader layout holds the confession picture, which is checked against each
		// girl's confess drawable.
		View picture = game.leaderRelativeLayout.getChildAt(1);
		assertTrue(picture.isShown());
		assertEquals(new int[] { R.drawable.confess1, R.drawable.confess2, R.drawable.confess3 }[girl], res(picture));
		// Three seconds on the main looper let the picture give way to her line.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		View line = game.leaderRelativeLayout.findViewById(R.id.dialog_relativeLayout2);
		assertTrue(line.isShown());
		// cgDialog[girl][0][0] holds the speaker's name at 0 and the spoken line at 1.
		assertEquals(LeaderRelativeLayout.cgDialog[girl][0][0][0], text(game.leaderRelativeLayout, R.id.dialogName));
		MyTextView said = (MyTextView) game.leaderRelativeLayout.findViewById(R.id.dialogText);
		if (!said.isEnd()) {
			click(line); // a tap while the line still appears shows all of it
		}
		assertEquals(LeaderRelativeLayout.cgDialog[girl][0][0][1], said.getText().toString());
		// A tap on the fully shown line ends it and brings up the chapter-complete panel.
		click(line);
		View panel = game.findViewById(R.id.newChapterRelativeLayout);
		assertTrue(panel.isShown());
		// hintstr holds one row per girl, with the finish text at 0 and the autosave text at 1.
		assertEquals(game.hintstr[girl][0], text(panel, R.id.finishtextView));
		assertEquals(game.hintstr[girl][1], text(panel, R.id.autosavetextView));
	}

	/** The panel's close: the chapter's first mission alone, day 1, help, then the intro with the next girl. */
	static void nextChapter(MyLoveActivity game, int chapter) {
		click(button(game.findViewById(R.id.newChapterRelativeLayout), "确定"));
		RoleVO role = game.rolevo;
		assertEquals(chapter, role.getChapter());
		assertEquals(1, role.getDate());
		// The chapter's first mission is the only one in progress, and the finished list is empty.
		assertEquals(MissionVO.ChapterFirstMissionId[chapter], role.getMissionlistIng().get(0).getId());
		assertEquals(1, role.getMissionlistIng().size());
		assertEquals(0, role.getMissionlistFinish().size());
		View help = game.findViewById(R.id.helpRelativeLayout);
		assertTrue(help.isShown());
		assertEquals(game.helpdetail[chapter], text(help, R.id.helpDetailtextView));
		// The intro's first child ends with the name of the new chapter's girl.
		assertTrue(((TextView) game.chapterLayout.getChildAt(0)).getText().toString()
				.endsWith(new String[] { "高怡", "许衡青", "瑾萱" }[chapter]));
		click(button(help, "确定"));
		// Closing help brings up a dialog, closed by its alert button so the game is back at its
		// main screen.
		click(latestDialog().findViewById(R.id.alertbtn));
	}

	/** Each row of a mission list: name, state and head. */
	static List<String> rows(MyLoveActivity game, int id) {
		ListView list = (ListView) game.findViewById(id);
		assertTrue(list.isShown());
		List<String> rows = new ArrayList<String>();
		// Only laid-out children are read, so rows past the visible area are not included.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(text(row, R.id.missionname) + " " + text(row, R.id.missionstatus) + " "
					+ res(row.findViewById(R.id.MissionHeadImageView)));
		}
		return rows;
	}

	static void pick(MyLoveActivity game, int list, int pos) {
		pick((ListView) game.findViewById(list), pos);
	}

	/** A tap on a list's row. */
	static void pick(ListView list, int pos) {
		assertTrue(list.getChildAt(pos).isShown());
		// The row's position serves as both its position and its id.
		list.performItemClick(list.getChildAt(pos), pos, pos);
		// Runs pending main-looper work so the click's effects are visible to the next assertion.
		idle();
	}

	static int res(View view) {
		// Reads from Robolectric's shadow the resource id the view's background drawable was
		// created from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(MyLoveActivity game, int id) {
		return text(game.getWindow().getDecorView(), id);
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}
}
