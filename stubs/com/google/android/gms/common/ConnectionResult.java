// Stand-in for Play services' connection result: why a connection failed, and the screen that
// resolves it, if there is one.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.Intent;

public class ConnectionResult {
	private final Intent resolution;

	public ConnectionResult(Intent resolution) {
		this.resolution = resolution;
	}

	public boolean hasResolution() {
		return resolution != null;
	}

	public void startResolutionForResult(Activity activity, int requestCode) {
		// Plain Intent here; Play services sends a PendingIntent.
		activity.startActivityForResult(resolution, requestCode);
	}
}
