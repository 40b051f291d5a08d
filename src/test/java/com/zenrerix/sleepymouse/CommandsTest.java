/*
 * Sends one command at a time through c2jFunc and checks two things: what the user sees and the
 * exact j2cResult lines the native side hears. What the user sees covers dialogs, toasts, the
 * banner, the window's keep-screen-on flag and screens started for a result. Each reply begins
 * with the number of the command it answers.
 */
package com.zenrerix.sleepymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

public class CommandsTest extends AppCase {
	@Test
	public void quitAsksAndYesFinishesNoAnswers() {
		// Command 0 shows the do_you_quit dialog. No only replies (0, -1, -1), while Yes finishes
		// the activity and sends nothing, which assertHeard() with no lines checks.
		send(0, 0, 0);
		assertEquals(activity.getString(R.string.do_you_quit), dialogMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		assertHeard("j2cResult(0, -1, -1)");
		assertFalse(activity.isFinishing());

		send(0, 0, 0);
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertHeard();
	}

	@Test
	public void bannerShowsAndHidesOnceLoaded() {
		// param1 1 shows the banner and sets adShown, and 0 hides it; each call replies (4, -1,
		// -1).
		send(4, 1, 0);
		assertEquals(View.VISIBLE, activity.bannerAd.getVisibility());
		assertTrue(activity.adShown);
		assertHeard("j2cResult(4, -1, -1)");
		send(4, 0, 0);
		assertEquals(View.INVISIBLE, activity.bannerAd.getVisibility());
		assertHeard("j2cResult(4, -1, -1)");

		// With bannerReady cleared, a show request leaves the banner invisible yet still replies.
		activity.bannerReady = false;
		send(4, 1, 0);
		assertEquals(View.INVISIBLE, activity.bannerAd.getVisibility());
		assertHeard("j2cResult(4, -1, -1)");
	}

	@Test
	public void reviewOpensTheMarketAndItsReturnAnswers() {
		send(5, 0, 0);
		IntentForResult market = started();
		assertEquals(RequestCode.RC_GO_MARKET.ordinal(), market.requestCode);
		assertEquals(Intent.ACTION_VIEW, market.intent.getAction());
		assertEquals("market://details?id=com.zenrerix.sleepymouse", market.intent.getDataString());
		// Even a cancelled return from the market screen replies (5, 0, -1).
		finish(market, Activity.RESULT_CANCELED, null);
		assertHeard("j2cResult(5, 0, -1)");
	}

	@Test
	public void purchaseErrorShowsItsTextAndOkAnswers() {
		// param1 is the PmErrorCode ordinal that picks the message; for PM_CANNOT_GIFT_TIME,
		// param2 (30) fills the format.
		send(6, PmErrorCode.PM_HP_LACK.ordinal(), 0);
		assertEquals(activity.getString(R.string.hp_lack), dialogMessage());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertHeard("j2cResult(6, -1, -1)");

		send(6, PmErrorCode.PM_CANNOT_GIFT_TIME.ordinal(), 30);
		assertEquals(String.format(activity.getString(R.string.cannot_gift_time), 30), dialogMessage());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertHeard("j2cResult(6, -1, -1)");

		// PM_NONE shows nothing and sends nothing, so the latest dialog is still the previous one.
		DialogInterface last = dialog();
		send(6, PmErrorCode.PM_NONE.ordinal(), 0);
		assertSame(last, dialog());
		assertHeard();
	}

	@Test
	public void toastShowsByTypeAndAlwaysAnswers() {
		send(7, ToastType.TOAST_EXPIRED_GIFT_DELETED.ordinal(), 0);
		assertEquals(activity.getString(R.string.expired_gift_deleted), ShadowToast.getTextOfLatestToast());
		assertHeard("j2cResult(7, -1, -1)");
		// TOAST_SPEED_UP adds no toast, as the unchanged count shows, but it still replies.
		int shown = ShadowToast.shownToastCount();
		send(7, ToastType.TOAST_SPEED_UP.ordinal(), 0);
		assertEquals(shown, ShadowToast.shownToastCount());
		assertHeard("j2cResult(7, -1, -1)");
	}

	@Test
	public void buyPromptAnswersYesAndNo() {
		send(8, 0, 0);
		assertEquals(activity.getString(R.string.do_you_buy), dialogMessage());
		click(DialogInterface.BUTTON_POSITIVE);
		assertHeard("j2cResult(8, -1, -1)");
		send(8, 0, 0);
		click(DialogInterface.BUTTON_NEGATIVE);
		assertHeard("j2cResult(8, 0, -1)");
	}

	@Test
	public void boastSharesTheCappedScoreOrAnswersThatNoAppCan() {
		// With no app able to take a text/plain ACTION_SEND, command 11 starts nothing and replies
		// (11, 0, 0) at once.
		send(11, 0, 0);
		assertHeard("j2cResult(11, 0, 0)");

		ResolveInfo shareApp = new ResolveInfo();
		shareApp.activityInfo = new ActivityInfo();
		shareApp.activityInfo.packageName = "share.app";
		shareApp.activityInfo.name = "Share";
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), shareApp);
		// A stored score of 900 is shared as 501.
		send(3, 900, 0);
		send(11, 0, 0);
		IntentForResult chooser = started();
		assertEquals(RequestCode.RC_BOAST.ordinal(), chooser.requestCode);
		// The chooser carries the share Intent as EXTRA_INTENT. Its text is the formatted score, "
		// @ ", the app name, a newline, then app_url with the package name appended.
		Intent share = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(String.format(activity.getString(R.string.boast_msg), 501) + " @ "
				+ activity.getString(R.string.app_name) + "\n" + activity.getString(R.string.app_url)
				+ "com.zenrerix.sleepymouse", share.getStringExtra(Intent.EXTRA_TEXT));
		finish(chooser, Activity.RESULT_OK, null);
		assertHeard("j2cResult(11, 0, -1)");
	}

	@Test
	public void keepScreenOnSetsAndClearsTheFlag() {
		send(12, 1, 0);
		// The flag is tested as one bit, since the window's flags hold others too.
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		assertHeard("j2cResult(12, -1, -1)");
		send(12, 0, 0);
		assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		assertHeard("j2cResult(12, -1, -1)");
	}
}
