/*
 * Robolectric tests that start a fresh game through app() and startGame, then press the menu
 * buttons for work, exercise, rest, the chest and composing letters. Runs played in ActionActivity
 * have their shown lines collected into a list by play. Each test then checks the role's numbers,
 * the labels that show them, and the offer, toast or panel that appears when gold or thew is
 * short. The static helpers at the end find exercise buttons, rebuild the chip note, detect the
 * shake animation and read background resource ids and compose counts.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.vo.BaseData;
import com.game.vo.BedVO;
import com.game.vo.ItemVO;
import com.game.vo.RoleVO;
import com.game.vo.StudyData;
import com.game.vo.WorkData;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Work, exercise, rest, the item chest and composing letters. */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {

	@Test
	public void workRunsTheWorkSceneAndPays() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		role.setLeaderFinish(0); // in the tutorial every run is critical, whatever the luck
		role.setCurlucky(-1);
		WorkData work = BaseData.getWorkData(role.getDate());
		int gold = role.getGold();
		openActions(game);
		click(game.findViewById(R.id.button3));
		List<String> texts = new ArrayList<String>();
		ActionActivity action = play(game, texts);
		// Lines arrive in the order the run showed them: the thew cost first, then the pay.
		assertEquals("体力 - " + work.needthew, texts.get(0));
		// Pay is doubled because the tutorial run is critical. chip(role) is read after the run,
		// so it adds the chip note only if this run gave a chip.
		assertEquals("金币 + " + 2 * work.money + chip(role), texts.get(1));
		assertEquals(View.VISIBLE, action.findViewById(R.id.baojiImageView).getVisibility());
		assertTrue(shakes(action));
		// Thew is checked from the starting 100.
		assertEquals(gold + 2 * work.money, role.getGold());
		assertEquals(100 - work.needthew, role.getCurThew());
		assertTrue(textOf(game.findViewById(R.id.roleDetailRelativeLayout1)).contains("金币 " + role.getGold()));
		assertTrue(textOf(game.findViewById(R.id.thewRelativeLayout1)).contains("体力 " + role.getCurThew() + "/100"));
		offered("幸运大礼包");
	}

	@Test
	public void workAndExerciseNeedThew() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		// One point below the day-0 work cost, so the work button opens the thew offer instead of
		// starting a run.
		game.rolevo.setCurThew(BaseData.getWorkData(0).needthew - 1);
		openActions(game);
		click(game.findViewById(R.id.button3));
		offered("体力礼包").dismiss();
		click(game.findViewById(R.id.button5));
		click(exercise(game, 1));
		offered("体力礼包").dismiss();
		// With restfree at 1, a short-thew exercise shows the toast instead of a dialog, and no
		// activity starts.
		game.rolevo.setRestfree(1);
		click(exercise(game, 1));
		assertEquals("体力不足,请点击休息恢复体力!", ShadowToast.getTextOfLatestToast());
		assertFalse(latestDialog().isShowing());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void exerciseRaisesItsAttribute() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		role.setCurlucky(-1); // never critical
		StudyData neat = BaseData.getStudyData(4, role.getDate());
		openActions(game);
		click(game.findViewById(R.id.button5));
		// The fourth exercise button maps to StudyData 4, which raises attribute 4, 整洁.
		assertEquals("家务", ((TextView) exercise(game, 4)).getText().toString());
		click(exercise(game, 4));
		List<String> texts = new ArrayList<String>();
		ActionActivity action = play(game, texts);
		assertEquals("体力 - " + neat.needthew + "  金币 - " + neat.needmoney + chip(role), texts.get(0));
		assertEquals("整洁 + " + neat.addvalue, texts.get(1));
		assertFalse(shakes(action));
		// The test expects attribute 4 to start at 20, gold at 1000 and thew at 100.
		assertEquals(20 + neat.addvalue, role.getAttvalue(4));
		assertEquals(1000 - neat.needmoney, role.getGold());
		assertEquals(100 - neat.needthew, role.getCurThew());
		assertTrue(textOf(game.findViewById(R.id.roleDetailRelativeLayout1)).contains("整洁 " + role.getAttvalue(4)));

		// too little gold for a course: it does not run, and the gold offer opens
		StudyData study = BaseData.getStudyData(1, role.getDate());
		// Gold is one short while thew still covers the cost, so doStudy takes its gold-offer
		// branch and gold is left unchanged.
		role.setGold(study.needmoney - 1);
		click(exercise(game, 1));
		offered("特惠礼包");
		assertNull(shadowOf(game).getNextStartedActivity());
		assertEquals(study.needmoney - 1, role.getGold());
	}

	@Test
	public void restSleepsToTheNextDayAndSaves() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		// From 30 thew, the full bed restores the 70 points up to 100 and costs 500 of the 1000
		// gold.
		role.setCurThew(30);
		role.setCurlucky(-5);
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_relax));
		assertEquals("1000", textAt(game, R.id.relaxMoneyTextView));
		ListView beds = game.findViewById(R.id.relaxlistView);
		int[] pictures = { R.drawable.bed1, R.drawable.bed2, R.drawable.bed3 };
		assertEquals(3, beds.getChildCount());
		for (int i = 0; i < 3; i++) {
			View row = beds.getChildAt(i);
			BedVO bed = BaseData.bedData[i];
			// Each row's text, with the "休息" button label removed, is name, price text and
			// description, each followed by a newline.
			assertEquals(bed.getName() + "\n" + bed.getPricedesc() + "\n" + bed.getDesc() + "\n", textOf(row).replace("休息\n", ""));
			assertEquals(pictures[i], picture(row.findViewById(R.id.bedImageView)));
		}
		click(beds.getChildAt(2).findViewById(R.id.bedButton));
		List<String> texts = new ArrayList<String>();
		play(game, texts);
		assertEquals("金币 - 500  恢复70体力", texts.get(0));
		assertEquals("自动保存完成", texts.get(1));
		assertEquals(1, role.getDate());
		// Sleeping rolls a new luck into the range 0 to 99, replacing the -5.
		assertTrue(role.getCurlucky() >= 0 && role.getCurlucky() < 100);
		assertEquals(100, role.getCurThew());
		assertEquals(500, role.getGold());
		assertTrue(textOf(game.findViewById(R.id.dateLinearLayout1)).contains(role.getCurDate()));
		// The saved record must already hold the new day and gold.
		RoleVO saved = savedRole(app);
		assertEquals(1, saved.getDate());
		assertEquals(500, saved.getGold());
	}

	@Test
	public void restNeedsGoldAndEndsAtTheLastDay() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		// 100 gold is below the single bed's 200, so the 188888金币 offer opens and nothing starts.
		role.setGold(100);
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_relax));
		ListView beds = game.findViewById(R.id.relaxlistView);
		click(beds.getChildAt(1).findViewById(R.id.bedButton));
		offered("188888金币").dismiss();
		assertNull(shadowOf(game).getNextStartedActivity());
		// At the chapter's MaxDate even the free bed starts no run. The fail panel shows instead,
		// and its 确定 button finishes the game.
		role.setDate(RoleVO.MaxDate[role.getChapter()]);
		click(beds.getChildAt(0).findViewById(R.id.bedButton));
		assertNull(shadowOf(game).getNextStartedActivity());
		View fail = game.findViewById(R.id.gameFailRelativeLayout);
		assertTrue(fail.isShown());
		click(button(fail, "确定"));
		assertTrue(game.isFinishing());
	}

	@Test
	public void chestShowsItemsAndSellsSlots() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		role.setDaojujiangli(1);
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.button_detail));
		View chest = game.findViewById(R.id.MyChestLLayout);
		assertEquals("1000", textAt(game, R.id.MoneyTextView1));
		GridView grid = game.findViewById(R.id.gridView1);
		// The chest starts with three empty cells and a locked fourth cell.
		assertArrayEquals(new int[] { R.drawable.item00, R.drawable.item00, R.drawable.item00, R.drawable.itemlock },
				cells(grid, 4));

		click(button(chest, "道具商店"));
		ShopActivity shop = next(game, ShopActivity.class).get();
		ListView goods = shop.findViewById(R.id.listView1);
		goods.performItemClick(goods.getChildAt(0), 0, 0);
		ItemVO item = shop.curItem;
		click(button(shop.findViewById(R.id.shopbuylayout), "购买"));
		click(button(shop.getWindow().getDecorView(), "返回"));
		returnResult(game, shop);
		// Gold drops by the bought item's price.
		assertEquals(1000 - item.price + "", textAt(game, R.id.MoneyTextView1));
		assertArrayEquals(new int[] { R.drawable.item1, R.drawable.item00, R.drawable.item00, R.drawable.itemlock },
				cells(grid, 4));
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		assertEquals(item.name + ":" + item.desc, textAt(game, R.id.MyItemTextView));
		assertEquals(R.drawable.item1, picture(game.findViewById(R.id.MyItemImageView2)));
		click(button(game.findViewById(R.id.ItemLLayout), "返回"));

		// Opening the locked cell takes 1500 gold to 500 and raises the maximum item count to 4.
		// The fifth cell then finds too little gold, so the count stays 4 and the gold offer
		// opens.
		role.setGold(1500);
		grid.performItemClick(grid.getChildAt(3), 3, 3);
		View locked = game.findViewById(R.id.LockedGrid);
		assertEquals("1500", textAt(game, R.id.MoneyTextView2));
		click(button(locked, "开启"));
		assertEquals(4, role.getMaxitemcount());
		assertEquals(500, role.getGold());
		assertTrue(chest.isShown());
		assertEquals("500", textAt(game, R.id.MoneyTextView1));
		assertEquals(R.drawable.item00, cells(grid, 4)[3]);
		grid.performItemClick(grid.getChildAt(4), 4, 4);
		click(button(locked, "开启"));
		assertEquals(4, role.getMaxitemcount());
		offered("188888金币");
	}

	@Test
	public void composeTurnsFourChipsIntoALetter() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		role.setQinshujiangli(1);
		// Chip 4 is missing, so compose is refused naming 碎片4. After one is added, 2 1 1 1 becomes
		// 1 0 0 0 with one letter. The next try names 碎片2, the first chip that is now short.
		int[] chips = { 2, 1, 1, 0 };
		for (int i = 0; i < 4; i++) {
			role.addLetterchip(i, chips[i]);
		}
		click(game.findViewById(R.id.Left_Button));
		View panel = game.findViewById(R.id.composeRelativeLayout);
		click(button(game.findViewById(R.id.mainmenu_relativeLayout), "合成"));
		assertEquals("2 1 1 0", counts(game));
		click(button(panel, "合成"));
		assertEquals("情书碎片4不足！", ShadowToast.getTextOfLatestToast());
		assertEquals("2 1 1 0", counts(game));
		assertEquals(0, role.getLetterCount());
		role.addLetterchip(3, 1);
		click(button(panel, "合成"));
		assertEquals("1 0 0 0", counts(game));
		assertEquals(1, role.getLetterCount());
		click(button(panel, "合成"));
		assertEquals("情书碎片2不足！", ShadowToast.getTextOfLatestToast());
		assertEquals(1, role.getLetterCount());
	}

	static void openActions(MyLoveActivity game) {
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_action));
	}

	/** The exercise list's button for StudyData type 1..4. */
	static View exercise(MyLoveActivity game, int type) {
		// Types 1 to 4 map to children 0 to 3, matching ButtonListView's index of i+1.
		return ((ViewGroup) game.findViewById(R.id.buttonListView)).getChildAt(type - 1);
	}

	/** The note of the letter chip that a run gave, if any (the role had none before). */
	static String chip(RoleVO role) {
		// The first chip index with a count above 0 is numbered from 1 in the note. The note is
		// empty when the role holds no chips.
		for (int i = 0; i < 4; i++) {
			if (role.getLetterchipCount(i) > 0) {
				return " 获得情书碎片" + (i + 1);
			}
		}
		return "";
	}

	static boolean shakes(ActionActivity action) {
		// Any animation started on the action view counts as a shake.
		return !shadowOf((View) action.findViewById(R.id.actionview)).getAnimations().isEmpty();
	}

	static int picture(View view) {
		// The background must have been created from a resource for its id to be read.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	static int[] cells(GridView grid, int count) {
		int[] ids = new int[count];
		for (int i = 0; i < count; i++) {
			ids[i] = picture(grid.getChildAt(i));
		}
		return ids;
	}

	static String counts(MyLoveActivity game) {
		int[] ids = { R.id.composeItem1text, R.id.composeItem2text, R.id.composeItem3text, R.id.composeItem4text };
		String s = "";
		for (int id : ids) {
			// Each count gets a leading space, and the trim drops the first one, giving "2 1 1 0".
			s += " " + ((TextView) game.findViewById(id)).getText();
		}
		return s.trim();
	}
}
