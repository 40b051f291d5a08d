// Stand-in for the Play Games samples' BaseGameUtils helper: the setup check, the resolution of a
// failed connection, and the error dialogs.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public class BaseGameUtils {
	/** Checks that the named string resources are set. */
	public static boolean verifySampleSetup(Activity activity, int... resIds) {
		for (int resId : resIds) {
			if (activity.getString(resId).trim().isEmpty()) return false;
		}
		return true;
	}

	/** Starts the failure's resolution (true), or shows the error text when it has none (false). */
	public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
			ConnectionResult result, int requestCode, String fallbackErrorMessage) {
		if (result.hasResolution()) {
			result.startResolutionForResult(activity, requestCode);
			return true;
		}
		showAlert(activity, fallbackErrorMessage);
		return false;
	}

	/**
	 * Ignores requestCode and actResp and always shows errorDescription, while the samples' helper
	 * picks its message from actResp.
	 */
	public static void showActivityResultError(Activity activity, int requestCode, int actResp,
			int errorDescription) {
		showAlert(activity, activity.getString(errorDescription));
	}

	private static void showAlert(Activity activity, String message) {
		new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).show();
	}
}
