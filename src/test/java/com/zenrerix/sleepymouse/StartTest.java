/*
 * Checks start-up first with automatic time on, then off. With it on, the app sends the version
 * string (16), clock status 15 of 1, sign-in and the gift count, and it places the banner inside
 * Cocos2dxActivity's frame layout. With it off, the app replies 15 of 0 and shows a dialog whose
 * neutral button finishes it.
 */
package com.zenrerix.sleepymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends AppCase {
	@Test
	public void startSendsVersionAndClockAndSignsIn() {
		assertEquals(activity, Sleepymouse.getActivity());
		assertTrue(heard().containsAll(List.of("j2cResultStr(16, 1.0)", "j2cResult(15, 1, -1)",
				"j2cResult(1, 1, -1)", "j2cResult(13, 0, -1)")));
		assertEquals(activity.bannerAd.getParent().getParent(), Cocos2dxActivity.mFrameLayout);
		assertTrue(activity.bannerReady);

		controller.pause().stop();
		send(3, 10, 0);
		assertHeard("j2cResult(3, 0, -1)");
	}

	@Test
	public void clockOffShowsDialogWhoseOkFinishes() {
		ShadowLog.clear();
		start(0);
		assertTrue(heard().contains("j2cResult(15, 0, -1)"));
		assertEquals(activity.getString(R.string.check_auto_time), dialogMessage());
		assertFalse(activity.isFinishing());
		click(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(activity.isFinishing());
	}
}
