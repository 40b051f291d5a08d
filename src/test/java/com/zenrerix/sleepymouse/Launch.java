/*
 * report remembers where it stopped in three fields, so after each command it prints only what is
 * new. That means log lines under cocos2dcpp not yet printed, a dialog or toast other than the
 * last one printed, and every screen started for a result since the previous report, with its
 * extra keys. It also prints whether the activity is finishing. Commands run in order, each
 * followed by draining the main looper so that posted replies land before the report.
 */
package com.zenrerix.sleepymouse;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs Sleepymouse as Android does, plays each command "what,param1,param2" of
 * -Dcommands through c2jFunc as the game's native side does, and prints what the native side heard
 * and what came on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	/**
	 * Index of the next log line to print; the log is never cleared here, so the index only grows.
	 */
	private int heard;
	private AlertDialog dialog;
	private Toast toast;

	@Test
	public void run() {
		// A phone with network time has automatic time on.
		Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.AUTO_TIME, 1);
		Sleepymouse activity = Robolectric.buildActivity(Sleepymouse.class).setup().get();
		report(activity);
		// Without the property, the empty default splits into one empty token, which the isEmpty
		// check skips.
		for (String command : System.getProperty("commands", "").trim().split("\\s+")) {
			if (command.isEmpty()) continue;
			// Each command needs at least three comma-separated integers; fewer, or non-numbers,
			// throw and end the run.
			String[] p = command.split(",");
			System.out.println("> c2jFunc(" + command + ")");
			Sleepymouse.instance.c2jFunc(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			shadowOf(getMainLooper()).idle();
			report(activity);
		}
	}

	private void report(Sleepymouse activity) {
		List<ShadowLog.LogItem> lines = ShadowLog.getLogsForTag("cocos2dcpp");
		for (; heard < lines.size(); heard++) System.out.println("native side heard " + lines.get(heard).msg);
		AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
		if (latest != null && latest != dialog) {
			dialog = latest;
			System.out.println("dialog: " + shadowOf(latest).getMessage());
		}
		if (ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast() != toast) {
			toast = ShadowToast.getLatestToast();
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
		ShadowActivity.IntentForResult started;
		// getNextStartedActivityForResult removes what it returns, so the loop drains every screen
		// started since the last report.
		while ((started = shadowOf(activity).getNextStartedActivityForResult()) != null) {
			Intent intent = started.intent;
			System.out.println("started for request " + started.requestCode + ": " + intent
					+ (intent.getExtras() != null ? " extras " + String.join(", ", intent.getExtras().keySet()) : ""));
		}
		if (activity.isFinishing()) System.out.println("the activity finished");
	}
}
