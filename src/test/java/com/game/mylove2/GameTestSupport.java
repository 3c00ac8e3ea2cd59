package com.game.mylove2;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.game.vo.BaseData;
import com.game.vo.RoleVO;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseHandler;
import mm.sms.purchasesdk.dialog.PayRequest;
import mm.sms.purchasesdk.dialog.PaymentDispatcher;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Helpers the tests share: the looper, timers, started screens, orders and the exit guard. */
public class GameTestSupport {

	/** Robolectric keeps the app's static state between tests; a new start would have it fresh. */
	public static MyLoveApplication app() {
		BaseData.diclist.clear();
		BaseData.Init();
		MainMenuActivity.bgmp = null;
		PayPaid.set(null);
		return (MyLoveApplication) RuntimeEnvironment.getApplication();
	}

	/** A new game as the menu starts it, past the tutorial (skip), its intro, help and the starter offer. */
	public static MyLoveActivity startGame(MyLoveApplication app) {
		app.InitGame();
		MyLoveActivity game = Robolectric.buildActivity(MyLoveActivity.class).setup().get();
		idle();
		click(game.findViewById(R.id.skipButton));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		click(button(game.findViewById(R.id.helpRelativeLayout), "确定"));
		click(latestDialog().findViewById(R.id.alertbtn));
		return game;
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Lets real time pass (the game's java.util.Timer threads) and runs what they posted. */
	public static void waitFor(BooleanSupplier done, long maxMillis) {
		long end = System.currentTimeMillis() + maxMillis;
		idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
			idle();
		}
	}

	/** Builds and shows the screen that the given activity started last, as Android would. */
	public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
		ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
		idle();
		return c;
	}

	/** Runs the action screen that the game started to its end (5 to 8 s), noting its first and second text. */
	public static ActionActivity play(MyLoveActivity game, List<String> texts) {
		ActionActivity action = next(game, ActionActivity.class).get();
		TextView text = action.findViewById(R.id.effectTextView);
		waitFor(() -> text.isShown(), 5000);
		texts.add(text.getText().toString());
		waitFor(() -> !texts.get(0).equals(text.getText().toString()), 10000);
		texts.add(text.getText().toString());
		waitFor(() -> action.isFinishing(), 5000);
		returnResult(game, action);
		return action;
	}

	/** Hands a finished child's result back to the screen that started it for result. */
	public static void returnResult(Activity parent, Activity child) {
		Intent started = shadowOf(parent).getNextStartedActivityForResult().intent;
		shadowOf(parent).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	public static void click(View view) {
		assertTrue("not shown: " + view, view.isShown());
		view.performClick();
		idle();
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Finds the button with this text in a view tree (the pay dialog builds its views in code). */
	public static Button button(View root, String text) {
		if (root instanceof Button && text.contentEquals(((Button) root).getText())) {
			return (Button) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				Button b = button(((ViewGroup) root).getChildAt(i), text);
				if (b != null) {
					return b;
				}
			}
		}
		return null;
	}

	/** All texts shown in a view tree, one a line. */
	public static String textOf(View root) {
		if (!root.isShown()) {
			return "";
		}
		String s = root instanceof TextView ? ((TextView) root).getText() + "\n" : "";
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			s += textOf(((ViewGroup) root).getChildAt(i));
		}
		return s;
	}

	public static String textAt(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The dialog on top: showing, with this text in it. */
	public static Dialog offered(String text) {
		Dialog dialog = latestDialog();
		String shown = textOf(dialog.getWindow().getDecorView());
		assertTrue(shown, dialog.isShowing() && shown.contains(text));
		return dialog;
	}

	/** The role as the game last saved it (savemy3.love, read as LoadGame2 reads it). */
	public static RoleVO savedRole(MyLoveApplication app) {
		try (DataInputStream in = new DataInputStream(app.openFileInput("savemy3.love"))) {
			return new RoleVO(in, in.readInt());
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	/** Confirms the pay dialog that the billing stand-in shows for an order. */
	public static void confirmOrder() {
		Dialog pay = latestDialog();
		click(button(pay.getWindow().getDecorView(), "确认"));
	}

	/** Stops System.exit so a test can see the game leave. */
	public static void guardExit() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
	}

	/** Test-only billing that answers paid, with the order's pay code, as a real paid order does. */
	public static class PayPaid extends PaymentDispatcher {
		public static void set(PaymentDispatcher dispatcher) {
			try {
				Field f = PaymentDispatcher.class.getDeclaredField("instance");
				f.setAccessible(true);
				f.set(null, dispatcher);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}

		@Override
		public void dispatch(android.content.Context context, PayRequest request, int payType, PurchaseHandler handler) {
			try {
				Field f = PurchaseHandler.class.getDeclaredField("listener");
				f.setAccessible(true);
				HashMap<String, String> result = new HashMap<String, String>();
				result.put("Paycode", request.getPaycode());
				((OnSMSPurchaseListener) f.get(handler)).onBillingFinish(1001, result);
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
