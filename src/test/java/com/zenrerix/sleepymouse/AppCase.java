/*
 * Sets each test up the way Android starts Sleepymouse, then lets the test drive the app as the
 * native side would. Before every test it puts fresh Leaderboards and Requests into Games, turns
 * automatic time on, builds the activity through setup and drains the main looper. send, click and
 * finish each clear ShadowLog, act, then idle. As a result, heard holds only the replies caused by
 * that one action, including those the app posts to the main looper.
 */
package com.zenrerix.sleepymouse;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.request.Requests;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/** Starts Sleepymouse as Android does, with automatic time on, and plays the native side. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
	ActivityController<Sleepymouse> controller;
	Sleepymouse activity;

	@Before
	public void startApp() {
		// Games keeps these in static fields, so new ones stop scores and inbox requests from one
		// test reaching the next.
		Games.Leaderboards = new Leaderboards();
		Games.Requests = new Requests();
		start(1);
	}

	void start(int autoTime) {
		// AUTO_TIME is written before the activity is built so that its start-up sees the value;
		// start(0) repeats this with automatic time off.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.AUTO_TIME, autoTime);
		controller = Robolectric.buildActivity(Sleepymouse.class).setup();
		activity = controller.get();
		idle();
	}

	static void idle() {
		// Stub callbacks such as onConnected, onAdLoaded and result callbacks are posted to the
		// main looper, so nothing they send is heard until this runs.
		shadowOf(getMainLooper()).idle();
	}

	/** Sends a command as the native side does and lets the app answer. */
	void send(int command, int param1, int param2) {
		ShadowLog.clear();
		Sleepymouse.instance.c2jFunc(command, param1, param2);
		idle();
	}

	/** What the native side has heard since the last command. */
	static List<String> heard() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) lines.add(item.msg);
		return lines;
	}

	static void assertHeard(String... lines) {
		assertEquals(List.of(lines), heard());
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String dialogMessage() {
		return shadowOf(dialog()).getMessage().toString();
	}

	static void click(int button) {
		ShadowLog.clear();
		dialog().getButton(button).performClick();
		idle();
	}

	IntentForResult started() {
		return shadowOf(activity).getNextStartedActivityForResult();
	}

	/** The started screen returns its result. */
	void finish(IntentForResult started, int resultCode, Intent data) {
		ShadowLog.clear();
		shadowOf(activity).receiveResult(started.intent, resultCode, data);
		idle();
	}
}
