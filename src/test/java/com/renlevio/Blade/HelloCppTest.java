/*
 * Robolectric tests that launch HelloCpp from its launcher intent and drive its static entry
 * points for SMS billing, alerts, the portal link and exit. Each test triggers a call, presses a
 * dialog button through answer, then checks the last message logged under the "hellocpp" tag,
 * which nativeSide returns. The launch method runs before every test, so each test starts with a
 * fresh activity.
 */
package com.renlevio.Blade;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Log;
import java.security.Permission;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelloCppTest {
	private Intent launch;
	private HelloCpp game;

	@Before
	public void launch() {
		// Sends Robolectric's captured log output to standard output as well, so it shows in the
		// test console.
		ShadowLog.stream = System.out;
		Application app = RuntimeEnvironment.getApplication();
		launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() moves the activity through create, start and resume, so later checks see it
		// fully started.
		game = Robolectric.buildActivity(HelloCpp.class, launch).setup().get();
	}

	private static String nativeSide() {
		List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("hellocpp");
		// Only the newest entry counts; if nothing was logged under the tag, get(-1) throws.
		return logs.get(logs.size() - 1).msg;
	}

	private static ShadowAlertDialog answer(int button) {
		// Keeps the dialog's shadow from before the click, so its title and message can still be
		// read afterwards.
		ShadowAlertDialog dialog = shadowOf(getLatestAlertDialog());
		getLatestAlertDialog().getButton(button).performClick();
		// Runs everything posted to the main looper, so button callbacks have finished before the
		// caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void startsFromLauncherWithSoundOn() {
		assertEquals(HelloCpp.class.getName(), launch.getComponent().getClassName());
		assertSame(game, HelloCpp.instance);
		assertEquals("nativeInitMusic(true)", nativeSide());
		assertEquals(game.getString(com.renlevio.jlcq.R.string.app_name), game.getTitle());
		Log.i("start", game.getTitle() + " started");
	}

	@Test
	public void smsPayReportsEachAnswerForItsIndex() {
		HelloCpp.sendSms(2);
		assertEquals("计费点 " + HelloCpp.PAY_NAMES[2], answer(BUTTON_NEGATIVE).getMessage());
		// EgamePay reports cancel as payCancel and confirm as payFailed, and both must arrive as
		// result 0 for the chosen index.
		assertEquals("nativePayCallback(0, 2)", nativeSide());
		assertEquals(-1, HelloCpp.smsIndex);
		HelloCpp.sendSms(9);
		assertEquals("计费点 " + HelloCpp.PAY_NAMES[9], answer(BUTTON_POSITIVE).getMessage());
		assertEquals("nativePayCallback(0, 9)", nativeSide());
		assertEquals(-1, HelloCpp.smsIndex);
		// The index arrives as the string "4" and must be reported as the number 4 with result 1.
		game.PaymentResult(1, new String[] {"4"});
		assertEquals("nativePayCallback(1, 4)", nativeSide());
	}

	@Test
	public void alertAnswersOnlyThroughItsButtons() {
		HelloCpp.showAlertDialog("标题", "内容");
		ShadowAlertDialog dialog = answer(BUTTON_POSITIVE);
		assertEquals("标题 内容 false", dialog.getTitle() + " " + dialog.getMessage() + " " + dialog.isCancelable());
		assertEquals("nativeAlertDialogCallback(true)", nativeSide());
		HelloCpp.showAlertDialog("", "");
		answer(BUTTON_NEGATIVE);
		assertEquals("nativeAlertDialogCallback(false)", nativeSide());
	}

	@Test
	public void moreGameOpensPortalInBrowser() {
		assertTrue(HelloCpp.hasMoreGameBtn());
		HelloCpp.moreGame();
		Intent browse = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browse.getAction());
		assertEquals(Uri.parse("http://wapgame.189.cn/"), browse.getData());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, browse.getFlags());
	}

	@Test
	public void exitAsksThenCancelKeepsGameOrConfirmEndsIt() {
		HelloCpp.exitGame();
		ShadowAlertDialog dialog = answer(BUTTON_NEGATIVE);
		assertEquals("信息 是否退出游戏", dialog.getTitle() + " " + dialog.getMessage());
		assertFalse(getLatestAlertDialog().isShowing() || game.isFinishing());
		HelloCpp.exitGame();
		System.setSecurityManager(new SecurityManager() { // keeps 确认 from ending surefire's JVM
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				// Turns System.exit into an exception carrying its status, so the test can check
				// that confirming exits with 0.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			answer(BUTTON_POSITIVE);
			fail();
		} catch (SecurityException exit) {
			assertEquals("exit 0", exit.getMessage());
		} finally {
			// Clearing it in finally keeps the manager from affecting later tests, even when an
			// assertion fails.
			System.setSecurityManager(null);
		}
		assertTrue(game.isFinishing());
	}
}
