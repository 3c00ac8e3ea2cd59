/*
 * Drives a started game through each offer dialog and paid item, checking gold, counters and the
 * saved role file. Each test begins with app(), which resets shared static state including the
 * billing dispatcher. Closing an offer credits nothing, while after PayPaid.set(new PayPaid())
 * every order reports success, so rewards and the save can be checked. The helpers at the end wrap
 * the repeated steps: offered finds the top dialog by its text, orders taps a buy control and
 * confirms the order dialog showing the pay code, and closes or takes end a dialog by its close or
 * confirm button.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.game.vo.RoleVO;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Each offer opens where it is due; paid goods; rewards. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
	/**
	 * offered matches these against the dialog's visible text with contains, so they need only
	 * appear somewhere in it.
	 */
	static final String STARTER = "恭喜您获得新手奖励，188888金币，20本情书！";
	static final String GOLD = "限时特惠，恭喜你获得特惠礼包，无需打工，立即获得188888金币！";
	static final String THEW = "恭喜您获得体力礼包，让休息不再花费，及188888金币！";
	static final String LUCKY = "幸运无敌，恭喜您获得幸运大礼包，188888金币，并且保证每日幸运维持在80以上，打工、锻炼效果有极高几率加倍哦！";
	static final String REG = "30000281909006", LETTERS = "30000281909007"; // Shop2Activity's own codes

	@Test
	public void gameScreenOffers() {
		MyLoveApplication app = app();
		MyLoveActivity game = helpClosed(app);
		RoleVO role = game.rolevo;
		closes(offered(STARTER));

		// Gold and thew at zero meet the conditions under which the bed and work steps below show
		// the GOLD and THEW offers.
		role.setGold(0);
		role.setCurThew(0);
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_relax));
		// Row 1 of the relax list is its second bed; with no gold its button opens the GOLD offer.
		click(row(game, R.id.relaxlistView, 1, R.id.bedButton));
		closes(offered(GOLD));
		click(button(game.findViewById(R.id.Relax_RelativeLayout), "关闭"));
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_action));
		click(game.findViewById(R.id.button3));
		closes(offered(THEW));
		// All three offers were only closed, so none of their rewards arrived: letters, gold and
		// restfree stay 0.
		assertEquals(0, role.getLetterCount());
		assertEquals(0, role.getGold());
		assertEquals(0, role.getRestfree());
	}

	@Test
	public void luckyPackAfterACriticalAction() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		game.rolevo.setCurlucky(500); // every run is critical
		game.rolevo.addGold(1000); // and two runs are paid for
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_action));
		click(game.findViewById(R.id.button5));
		View exercise = button(game.findViewById(R.id.buttonListView), "健身");
		click(exercise);
		play(game, new ArrayList<String>());
		closes(offered(LUCKY)); // no exercise reward on this return
		// From here, every order this test makes is reported paid.
		PayPaid.set(new PayPaid());
		click(exercise);
		play(game, new ArrayList<String>());
		// Gold is read after the second run so that what the run itself earned is not part of the
		// +188888 check.
		int gold = game.rolevo.getGold();
		orders(offered(LUCKY), BaseActivity.luckyPaycode);
		assertEquals("购买成功!", message());
		// Buying the lucky pack raises luck to at least 80; the test allows 80 through 99.
		assertTrue(game.rolevo.getCurlucky() >= 80 && game.rolevo.getCurlucky() < 100);
		RoleVO saved = savedRole(app);
		assertEquals(game.rolevo.getCurlucky(), saved.getCurlucky());
		assertEquals(1, saved.getLuckylibao());
		assertEquals(gold + 188888, saved.getGold());
	}

	@Test
	public void paidOnTheGameScreen() {
		MyLoveApplication app = app();
		MyLoveActivity game = helpClosed(app);
		RoleVO role = game.rolevo;
		PayPaid.set(new PayPaid());
		orders(offered(STARTER), BaseActivity.shouchongPaycode);
		assertEquals("购买成功!", message());
		// 1000 starting gold plus the pack's 188888 gives 189888.
		assertEquals(1000 + 188888, role.getGold());
		assertEquals(20, savedRole(app).getLetterCount());
		assertEquals(1, savedRole(app).getShouchaonglibao());
		latestDialog().dismiss();
		// A second game screen starts against the same app state; game and role below still point
		// at the first activity.
		Robolectric.buildActivity(MyLoveActivity.class).setup();
		introEnds(); // the game screen opens again: no starter pack once bought
		assertFalse(latestDialog().isShowing());

		role.setGold(999);
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.button_detail));
		((GridView) game.findViewById(R.id.gridView1)).performItemClick(null, 5, 5);
		click(button(game.findViewById(R.id.LockedGrid), "开启"));
		orders(offered(GOLD), BaseActivity.tiehuiPaycode);
		assertEquals("购买成功!", message());
		assertEquals(999 + 188888, savedRole(app).getGold());

		role.setCurThew(0);
		click(button(game.findViewById(R.id.LockedGrid), "返回"));
		click(button(game.findViewById(R.id.MyChestLLayout), "关闭"));
		click(game.findViewById(R.id.Button_action));
		click(game.findViewById(R.id.button3));
		orders(offered(THEW), BaseActivity.thewPaycode);
		assertEquals("购买成功!", message());
		// 999 plus 188888 from GOLD plus another 188888 from THEW gives 378775.
		assertEquals(999 + 2 * 188888, role.getGold());
		assertEquals(1, savedRole(app).getRestfree());
		// Once the thew pack is bought, each of the three bed rows shows its price as free.
		for (int i = 0; i < 3; i++) {
			assertEquals("免费", ((TextView) row(game, R.id.relaxlistView, i, R.id.bedprice)).getText().toString());
		}
	}

	@Test
	public void paidInTheShops() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		// Marks the shop and guide first-visit rewards as given, so their reward dialogs do not
		// come up over the order dialogs.
		game.rolevo.setDaojujiangli(1);
		game.rolevo.setBaodianjiangli(1);
		PayPaid.set(new PayPaid());
		Shop2Activity golds = openMenu(game, "金币商城", Shop2Activity.class);
		click(button(golds.findViewById(R.id.goldpaylayout), "2元 28888金币"));
		orders(golds.findViewById(R.id.buy2Surebutton), BaseActivity.goldPaycode[0]);
		assertEquals("购买成功，获得28888点游戏金币, 游戏已自动保存", textAt(golds, R.id.buy2textView12));
		// 1000 starting gold plus the 28888 bought gives 29888.
		assertEquals(1000 + 28888, savedRole(app).getGold());
		back(golds);

		// Called directly; it starts a Shop2Activity that next then picks up from the game screen.
		game.OpenShopReg();
		Shop2Activity reg = next(game, Shop2Activity.class).get();
		orders(reg.findViewById(R.id.RegButton02), REG);
		assertEquals("关卡解锁成功。", textAt(reg, R.id.regTextView01));
		assertEquals(1, app.getPayStatus());
		RoleVO saved = savedRole(app);
		// Registration adds 88888 gold, so 1000 + 28888 + 88888 = 118776, and 10 of each of the
		// four chip kinds.
		assertEquals(1000 + 28888 + 88888, saved.getGold());
		for (int i = 0; i < 4; i++) {
			assertEquals(10, saved.getLetterchipCount(i));
		}
		back(reg);

		// With no gold, buying an item leads to the tiehui order; afterwards the shop shows 0 +
		// 188888.
		game.rolevo.setGold(0);
		ShopActivity shop = openShop(game);
		pickItem(shop);
		click(button(shop.findViewById(R.id.shopbuylayout), "购买"));
		orders(latestDialog(), BaseActivity.tiehuiPaycode);
		assertEquals("购买成功!", message());
		assertEquals("188888", textAt(shop, R.id.MoneyTextView1));
		assertEquals(188888, savedRole(app).getGold());
		back(shop);

		DicActivity guide = openMenu(game, "恋爱宝典", DicActivity.class);
		// The unlock button of the guide's first row, with no letters, leads to the letter order;
		// once paid, letters show 10.
		orders(row(guide, R.id.dicListView1, 0, R.id.dicunlockButton), BaseActivity.letterPaycode);
		assertEquals("购买情书成功!", message());
		assertEquals("10", textAt(guide, R.id.letters));
		// buyLetter starts the letter shop from the guide; its order takes the saved count from 10
		// to 20.
		guide.adapter1.buyLetter();
		Shop2Activity letters = next(guide, Shop2Activity.class).get();
		orders(letters.findViewById(R.id.LetterBuyButton), LETTERS);
		assertEquals("情书购买成功。", textAt(letters, R.id.regTextView01));
		assertEquals(20, savedRole(app).getLetterCount());
	}

	@Test
	public void actionRewardsOpenOnTheFirstReturn() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_relax));
		click(row(game, R.id.relaxlistView, 0, R.id.bedButton));
		play(game, new ArrayList<String>());
		takes(reward("休息奖励", "奖励8888金币"));
		// The first completed rest pays 8888: 1000 + 8888 = 9888.
		assertEquals(1000 + 8888, role.getGold());
		assertEquals(1, savedRole(app).getXiuxijiangli());

		role.setCurlucky(-1); // never critical from now on, so no lucky offer
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.Button_action));
		click(game.findViewById(R.id.button3));
		play(game, new ArrayList<String>());
		// Read after the work run, since the run earns gold of its own.
		int gold = role.getGold();
		takes(reward("打工奖励", "奖励8888金币"));
		assertEquals(gold + 8888, role.getGold());
		assertEquals(1, savedRole(app).getDagongjiangli());

		click(game.findViewById(R.id.button5));
		click(button(game.findViewById(R.id.buttonListView), "学习"));
		play(game, new ArrayList<String>());
		// The exercise reward is only checked to be showing; it is left open as the test ends.
		reward("锻炼奖励", "奖励8888金币");
	}

	@Test
	public void missionAndComposeRewardsOpenOnce() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		RoleVO role = game.rolevo;
		app.checkDialogMission(1); // the first mission's girl was met, as a scene marks it
		game.initMissionShow(); // as on return from the scene: mission 2 now comes first
		click(button(game.getWindow().getDecorView(), "任务"));
		ListView missions = game.findViewById(R.id.missionIngListView);
		missions.performItemClick(missions.getChildAt(1), 1, 1);
		click(game.findViewById(R.id.missionCompleteButton));
		// Completing the mission shows its own 1000 gold first; closing that message opens the
		// mission reward.
		assertEquals("获得金币1000", message());
		click(latestDialog().findViewById(R.id.alertbtn));
		takes(reward("任务奖励", "奖励8888金币"));
		// 1000 starting, plus 1000 for the mission, plus 8888 reward gives 10888.
		assertEquals(1000 + 1000 + 8888, role.getGold());
		assertEquals(1, savedRole(app).getRenwujiangli());

		click(button(game.findViewById(R.id.missionListRLayout), "关闭"));
		View compose = button(game.findViewById(R.id.mainmenu_relativeLayout), "合成");
		View close = button(game.findViewById(R.id.composeRelativeLayout), "关闭");
		click(compose);
		// Closing the compose reward without taking it gives no chips, so it is offered again on
		// the next open.
		closes(reward("情书奖励", "四种情书碎片各5个"));
		assertEquals(0, role.getLetterchipCount(0));
		click(close);
		click(game.findViewById(R.id.Left_Button));
		click(compose);
		// Taking it gives 5 chips of each kind; composeItem4text shows the fourth kind's count.
		takes(reward("情书奖励", "四种情书碎片各5个"));
		assertEquals("5", textAt(game, R.id.composeItem4text));
		assertEquals(5, savedRole(app).getLetterchipCount(3));
		click(close);
		click(game.findViewById(R.id.Left_Button));
		click(compose);
		// Once taken, a third open of compose shows no reward dialog.
		assertFalse(latestDialog().isShowing());
	}

	@Test
	public void shopAndGuideRewardsOnTheFirstVisit() {
		MyLoveApplication app = app();
		MyLoveActivity game = startGame(app);
		String text = "恭喜您学会了逛商店，道具可以快速增加你的属性值哦，奖励8888金币";
		ShopActivity shop = openShop(game);
		takes(offered(text));
		// 1000 starting gold plus the 8888 shop reward gives 9888.
		assertEquals("9888", textAt(shop, R.id.MoneyTextView1));
		assertEquals(1, savedRole(app).getDaojujiangli());
		back(shop);

		text = "恭喜您学会了如何解锁恋爱宝典，赠送女神恋爱宝典，你可以快速获得女神的好感度，奖励5张情书";
		DicActivity guide = openMenu(game, "恋爱宝典", DicActivity.class);
		assertEquals("恋爱宝典奖励", ((TextView) latestDialog().findViewById(R.id.title)).getText().toString());
		takes(offered(text));
		assertEquals("5", textAt(guide, R.id.letters));
		assertEquals(5, savedRole(app).getLetterCount());
	}

	/** A new game past the tutorial and its intro, up to the close of its help panel. */
	static MyLoveActivity helpClosed(MyLoveApplication app) {
		// The same steps as startGame, except that the STARTER offer is left open for the caller
		// to close or order.
		app.InitGame();
		MyLoveActivity game = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
		idle();
		click(game.findViewById(R.id.skipButton));
		introEnds();
		click(button(game.findViewById(R.id.helpRelativeLayout), "确定"));
		return game;
	}

	/** The chapter intro ends (3 s). */
	static void introEnds() {
		// idleFor advances the main looper's clock and runs what was posted for that span; no real
		// time passes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	static ShopActivity openShop(MyLoveActivity game) {
		click(game.findViewById(R.id.imageButton2));
		return next(game, ShopActivity.class).get();
	}

	/**
	 * The side menu is clicked open only when it is hidden; click asserts that its target is
	 * shown.
	 */
	static <T extends Activity> T openMenu(MyLoveActivity game, String button, Class<T> type) {
		View menu = game.findViewById(R.id.mainmenu_relativeLayout);
		if (!menu.isShown()) {
			click(game.findViewById(R.id.Left_Button));
		}
		click(button(menu, button));
		return next(game, type).get();
	}

	static void pickItem(ShopActivity shop) {
		ListView goods = shop.findViewById(R.id.listView1);
		goods.performItemClick(goods.getChildAt(0), 0, 0);
	}

	static void back(Activity screen) {
		click(button(screen.getWindow().getDecorView(), "返回"));
		assertTrue(screen.isFinishing());
	}

	/**
	 * ListView.getChildAt counts only the rows laid out on screen, so position is relative to the
	 * first visible row and a position past them gives null.
	 */
	static View row(Activity screen, int list, int position, int id) {
		return ((ListView) screen.findViewById(list)).getChildAt(position).findViewById(id);
	}

	static Dialog reward(String title, String text) {
		Dialog reward = offered(text);
		assertEquals(title, ((TextView) reward.findViewById(R.id.title)).getText().toString());
		return reward;
	}

	/** Its close: the dialog goes, and nothing else opens. */
	static void closes(Dialog offer) {
		// The assertSame check fails if closing opened another dialog, because latestDialog would
		// then return that newer one.
		click(offer.findViewById(R.id.alertbtn));
		assertFalse(offer.isShowing());
		assertSame(offer, latestDialog());
	}

	static void takes(Dialog reward) {
		click(reward.findViewById(R.id.confirmbtn));
		assertFalse(reward.isShowing());
	}

	static void orders(Dialog offer, String paycode) {
		orders(offer.findViewById(R.id.confirmbtn), paycode);
		assertFalse(offer.isShowing());
	}

	/** Taps what orders: the billing stand-in shows the order for this pay code, and its confirm ends it. */
	static void orders(View control, String paycode) {
		// The trailing newline in the expected text makes the pay code match a whole line, so a
		// shown code that only begins with paycode does not pass.
		click(control);
		offered("计费代码：" + paycode + "\n");
		confirmOrder();
	}

	/** The text of the message dialog on top. */
	static String message() {
		// Fails unless the latest dialog is still showing, so a stale message cannot be read.
		assertTrue(latestDialog().isShowing());
		return ((TextView) latestDialog().findViewById(R.id.alert_title)).getText().toString();
	}
}
