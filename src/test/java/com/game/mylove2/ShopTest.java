/*
 * Robolectric tests that drive the item shop, the gold shop, the love guide with its letters, and
 * the register and letter offers through the game's own views, starting each test from a fresh
 * application and game built by GameTestSupport. Each test taps views and dialogs with the shared
 * click helpers, follows each newly started screen with GameTestSupport.next, and checks texts,
 * pictures and the role's gold, items, letters and favour. The helpers at the bottom buy a list
 * row, place an order through the pay dialog, and read a view's text or the resource its
 * background came from.
 */
package com.game.mylove2;

import static com.game.mylove2.GameTestSupport.button;
import static com.game.mylove2.GameTestSupport.click;
import static com.game.mylove2.GameTestSupport.latestDialog;
import static com.game.mylove2.GameTestSupport.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.game.vo.BaseData;
import com.game.vo.ItemData;
import com.game.vo.ItemVO;
import com.game.vo.RoleVO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The item shop, the gold shop, the love guide and its letters, and the offers. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	/**
	 * The gold shop's order result text, made of this prefix and the billing SDK's reason for an
	 * unavailable bill; every order in these tests ends that way, since PaymentDispatcher finishes
	 * each order with BILL_UNAVAILABLE.
	 */
	static final String UNPAID = "订购结果：短信计费不可用，未扣费";

	@Test
	public void itemShopSellsTheNextStarForGold() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		click(game.findViewById(R.id.imageButton2));
		ShopActivity shop = GameTestSupport.next(game, ShopActivity.class).get();
		click(latestDialog().findViewById(R.id.confirmbtn)); // the first visit's 8888 gold
		// A fresh role has 1000 gold, so taking the reward gives 1000 + 8888 = 9888.
		assertEquals("9888", text(shop, R.id.MoneyTextView1));
		ListView list = shop.findViewById(R.id.listView1);
		// Before any purchase the list has one row for each item type from 1 to 12, and each row
		// offers its first star.
		assertEquals(12, list.getAdapter().getCount());
		for (int i = 0; i < 12; i++) {
			ItemVO item = (ItemVO) list.getAdapter().getItem(i);
			assertEquals(i + 1, item.type);
			assertEquals(1, item.star);
		}
		View row = list.getChildAt(0);
		assertEquals("衬衫★1", text(row, R.id.itemname));
		assertEquals("320金币", text(row, R.id.itemprice));
		assertEquals("外貌 + 2%", text(row, R.id.itemdesc));
		assertEquals(R.drawable.item1, picture(row, R.id.ItemImageView));
		assertEquals(R.drawable.star1, picture(row, R.id.star0)); // half of the first star
		assertEquals(R.drawable.star2, picture(row, R.id.star1));
		// Buys the shirt twice, ★1 for 320 gold and then ★2 for 620. Each purchase returns to the
		// list, whose first row then offers the next star, and the description grows by 2% per
		// star (2% at ★1, 4% at ★2).
		for (int star = 1; star <= 2; star++) {
			list.performItemClick(list.getChildAt(0), 0, 0);
			assertTrue(shop.findViewById(R.id.shopbuylayout).isShown());
			assertEquals(R.drawable.item1, picture(shop.getWindow().getDecorView(), R.id.ItemImageView2));
			assertEquals("挺括的衬衫，外貌+" + 2 * star + "%", text(shop, R.id.ItemTextView));
			click(button(shop.findViewById(R.id.shopbuylayout), "购买"));
			assertEquals("购买成功!", ShadowToast.getTextOfLatestToast());
			assertEquals(star, app.getRole().getRoleItem(1).star);
			assertTrue(shop.findViewById(R.id.listView1).isShown());
			assertEquals("衬衫★" + (star + 1), text(list.getChildAt(0), R.id.itemname));
		}
		assertEquals(R.drawable.star0, picture(list.getChildAt(0), R.id.star0)); // ★3: a full star and a half
		assertEquals(R.drawable.star1, picture(list.getChildAt(0), R.id.star1));
		// 9888 - 320 - 620 = 8948 gold is left after the two purchases.
		assertEquals("" + (9888 - 320 - 620), text(shop, R.id.MoneyTextView1));
		click(button(shop.getWindow().getDecorView(), "返回"));
		// Hands the shop's result back to the game, whose role detail panel must then show the
		// same 8948 gold.
		GameTestSupport.returnResult(game, shop);
		assertTrue(textOf(game.roleDetailRelativeLayout).contains("金币 " + (9888 - 320 - 620)));
	}

	@Test
	public void itemShopBuysNothingWithAFullChestAnOwnedStarOrTooLittleGold() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		RoleVO role = app.getRole();
		// Holding the shirt at its last star makes the first row show ★9 and refuse the purchase.
		role.addItem(new ItemVO(ItemData.itemdata[8])); // 衬衫★9, the last star
		click(game.findViewById(R.id.Left_Button));
		click(game.findViewById(R.id.button_detail));
		click(button(game.findViewById(R.id.MyChestLLayout), "道具商店"));
		ShopActivity shop = GameTestSupport.next(game, ShopActivity.class).get();
		click(latestDialog().findViewById(R.id.alertbtn)); // no reward taken: 1000 gold
		ListView list = shop.findViewById(R.id.listView1);
		assertEquals("衬衫★9", text(list.getChildAt(0), R.id.itemname));
		buy(shop, 0);
		assertEquals("已有此物品!", ShadowToast.getTextOfLatestToast());
		// The glasses (340 gold) and the third item type (360 gold) are both bought, which leaves
		// 1000 - 340 - 360 = 300 gold and three items.
		buy(shop, 1);
		buy(shop, 2);
		assertEquals(1000 - 340 - 360, role.getGold());
		// With three item types held, a fourth type is refused for lack of space, and no item of
		// type 4 is added.
		buy(shop, 3);
		assertEquals("储藏空间不足!", ShadowToast.getTextOfLatestToast());
		assertNull(role.getRoleItem(4));
		buy(shop, 1); // 眼镜★2 costs 640
		// At 300 gold the 640-gold glasses cannot be bought, so the shop offers the gold pack
		// instead. Declining it keeps the gold at 300, the glasses at ★1 and the item count at
		// three.
		assertEquals("限时特惠，恭喜您获得价值5元的特惠礼包，无需打工，立即获得188888金币", text(latestDialog().getWindow().getDecorView(), R.id.alert_title));
		click(latestDialog().findViewById(R.id.alertbtn));
		assertEquals(300, role.getGold());
		assertEquals(1, role.getRoleItem(2).star);
		assertEquals(3, role.getItemList().size());
		click(button(shop.getWindow().getDecorView(), "金币商城"));
		Shop2Activity shop2 = GameTestSupport.next(shop, Shop2Activity.class).get();
		assertTrue(shop2.findViewById(R.id.goldpaylayout).isShown());
	}

	@Test
	public void goldShopOrdersAPackUnpaid() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		click(game.findViewById(R.id.Left_Button));
		click(button(game.findViewById(R.id.mainmenu_relativeLayout), "金币商城"));
		Shop2Activity shop2 = GameTestSupport.next(game, Shop2Activity.class).get();
		// Opened from the menu, the gold shop hides the register offer.
		assertFalse(shop2.findViewById(R.id.regpayLayout).isShown());
		View panel = shop2.findViewById(R.id.buy2RLayout);
		TextView detail = shop2.findViewById(R.id.buy2textView12);
		// Choosing the 48888-gold pack fills the order panel's detail text, and ordering must then
		// ask for that pack's pay code, goldPaycode[1].
		click(button(shop2.findViewById(R.id.goldpaylayout), "3元 48888金币"));
		assertEquals("48888点游戏金币", detail.getText().toString());
		order(shop2.findViewById(R.id.buy2Surebutton), BaseActivity.goldPaycode[1]);
		// The unpaid result replaces the detail text and stays visible. Cancelling then closes the
		// panel, and the role's 1000 gold is unchanged.
		assertEquals(UNPAID, detail.getText().toString());
		assertTrue(detail.isShown());
		click(button(panel, "取消"));
		assertFalse(panel.isShown());
		assertEquals(1000, app.getRole().getGold());
		click(button(shop2.getWindow().getDecorView(), "返回"));
		assertTrue(shop2.isFinishing());
	}

	@Test
	public void loveGuideUnlocksGivesAndReadsEntries() {
		MyLoveApplication app = GameTestSupport.app();
		DicActivity dic = openGuide(GameTestSupport.startGame(app));
		click(latestDialog().findViewById(R.id.confirmbtn)); // the first visit's 5 letters
		// Taking the reward puts 5 letters on the counter.
		assertEquals("5", text(dic, R.id.letters));
		ListView tier1 = dic.findViewById(R.id.dicListView1);
		ListView tier3 = dic.findViewById(R.id.dicListView3);
		assertTrue(tier1.isShown());
		assertFalse(tier3.isShown());
		// The tier buttons swap which list is shown and set the title. The first advanced entry
		// costs 6 letters, against 2 for the first beginner entry.
		click(button(dic.getWindow().getDecorView(), "高级"));
		assertTrue(tier3.isShown());
		assertFalse(tier1.isShown());
		assertEquals("恋爱宝典高级", text(dic, R.id.titlestext));
		assertEquals("制造惊喜(6本情书)", text(tier3.getChildAt(0), R.id.dicnameView));
		click(button(dic.getWindow().getDecorView(), "初级"));
		View row = tier1.getChildAt(0);
		assertEquals("准时赴约(2本情书)", text(row, R.id.dicnameView));
		assertFalse(row.findViewById(R.id.dicsendbutton).isShown()); // a locked entry cannot be given
		// Unlocking the first beginner entry spends its 2 letters (5 - 2 = 3) and swaps its unlock
		// button for the give button.
		click(row.findViewById(R.id.dicunlockButton));
		assertEquals("3", text(dic, R.id.letters));
		row = tier1.getChildAt(0);
		assertEquals("准时赴约(已解锁)", text(row, R.id.dicnameView));
		assertFalse(row.findViewById(R.id.dicunlockButton).isShown());
		// Giving asks for confirmation first. Confirming raises girl 1's favour from 10 to 20 and
		// marks the entry as given.
		click(row.findViewById(R.id.dicsendbutton));
		assertEquals("是否赠送此宝典？", text(latestDialog().getWindow().getDecorView(), R.id.alert_title));
		assertEquals(10, app.getGirl(1).getFavor());
		click(latestDialog().findViewById(R.id.rightbtn));
		assertEquals(20, app.getGirl(1).getFavor());
		row = tier1.getChildAt(0);
		assertEquals("准时赴约(已赠送)", text(row, R.id.dicnameView));
		assertFalse(row.findViewById(R.id.dicsendbutton).isShown()); // nor a given one
		// Tapping an unlocked entry's row opens its letter, titled with the entry's name and
		// holding the text BaseData gives for id 1.
		click(row.findViewById(R.id.dicitembg));
		LetterActivity letter = GameTestSupport.next(dic, LetterActivity.class).get();
		assertEquals("准时赴约", text(letter, R.id.letterTitle));
		assertEquals(BaseData.getDicById(1).getContent(), text(letter, R.id.letterContent));
		click(button(letter.getWindow().getDecorView(), "关闭"));
		assertTrue(letter.isFinishing());
	}

	@Test
	public void loveGuideWithTooFewLettersOrdersLetters() {
		MyLoveApplication app = GameTestSupport.app();
		DicActivity dic = openGuide(GameTestSupport.startGame(app));
		click(latestDialog().findViewById(R.id.alertbtn)); // no letters taken
		View row = ((ListView) dic.findViewById(R.id.dicListView1)).getChildAt(0);
		click(row.findViewById(R.id.dicitembg)); // a locked entry's row unlocks
		// With 0 letters against the 2 needed, the tap opens a pay dialog for letterPaycode
		// instead, and neither the letter count nor the entry's label changes.
		assertTrue(textOf(latestDialog().getWindow().getDecorView()).contains(BaseActivity.letterPaycode));
		assertEquals("0", text(dic, R.id.letters));
		assertEquals("准时赴约(2本情书)", text(row, R.id.dicnameView));
	}

	@Test
	public void registerAndLetterOffersOpenAndClose() {
		MyLoveApplication app = GameTestSupport.app();
		MyLoveActivity game = GameTestSupport.startGame(app);
		// OpenShopReg opens Shop2Activity as the register offer: the gold packs and the letter
		// button are hidden, the unlock-all text and the register button are shown, and cancel
		// finishes it.
		game.OpenShopReg();
		Shop2Activity reg = GameTestSupport.next(game, Shop2Activity.class).get();
		assertFalse(reg.findViewById(R.id.goldpaylayout).isShown());
		assertTrue(text(reg, R.id.regTextView01).startsWith("三个性感魅力的姐妹"));
		assertEquals("（解锁全部关卡仅需4元）", text(reg, R.id.regTextView02));
		assertFalse(reg.findViewById(R.id.LetterBuyButton).isShown());
		assertTrue(reg.findViewById(R.id.RegButton02).isShown());
		click(button(reg.findViewById(R.id.regpayLayout), "取消"));
		assertTrue(reg.isFinishing());

		DicActivity dic = openGuide(game);
		click(latestDialog().findViewById(R.id.alertbtn));
		// The guide's buyLetter opens the same activity as the letter offer, with the two buttons
		// the other way round. Cancelling it and returning its result adds no letters.
		dic.adapter1.buyLetter();
		Shop2Activity letters = GameTestSupport.next(dic, Shop2Activity.class).get();
		assertEquals("仅需2元即可购买10本情书，快速解开宝典，变成恋爱达人。", text(letters, R.id.regTextView01));
		assertFalse(letters.findViewById(R.id.RegButton02).isShown());
		assertTrue(letters.findViewById(R.id.LetterBuyButton).isShown());
		click(button(letters.findViewById(R.id.regpayLayout), "取消"));
		GameTestSupport.returnResult(dic, letters);
		assertEquals("0", text(dic, R.id.letters));
		assertEquals(0, app.getRole().getLetterCount());
	}

	/**
	 * Opens the love guide from the game's menu and returns the DicActivity that started.
	 * Left_Button is tapped first only when the menu is hidden, and the caller must still answer
	 * the guide's first-visit reward dialog.
	 */
	static DicActivity openGuide(MyLoveActivity game) {
		if (!game.findViewById(R.id.mainmenu_relativeLayout).isShown()) {
			click(game.findViewById(R.id.Left_Button));
		}
		click(button(game.findViewById(R.id.mainmenu_relativeLayout), "恋爱宝典"));
		return GameTestSupport.next(game, DicActivity.class).get();
	}

	/** Taps a row of the item shop's list and buys what it shows. */
	static void buy(ShopActivity shop, int row) {
		ListView list = shop.findViewById(R.id.listView1);
		// The row index is passed as both the position and the id of the click.
		list.performItemClick(list.getChildAt(row), row, row);
		click(button(shop.findViewById(R.id.shopbuylayout), "购买"));
		// A refused purchase leaves the buy panel open, and cancelling it brings the list back so
		// that the next call can tap a row.
		if (shop.findViewById(R.id.shopbuylayout).isShown()) {
			click(button(shop.findViewById(R.id.shopbuylayout), "取消"));
		}
	}

	/** Taps an order control: the pay dialog is for this pay code, and its confirm ends it unpaid. */
	static void order(View control, String paycode) {
		click(control);
		Dialog pay = latestDialog();
		assertTrue(textOf(pay.getWindow().getDecorView()).contains(paycode));
		GameTestSupport.confirmOrder();
		assertFalse(pay.isShowing());
	}

	static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static int picture(View root, int id) {
		// Gives the drawable resource that the view's background was created from, as
		// Robolectric's shadow records it, so star and item pictures can be compared with
		// R.drawable ids.
		return shadowOf(root.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
