// Stand-in for the result codes that Play Games' screens return besides RESULT_OK and RESULT_CANCELED.
package com.google.android.gms.games;

public final class GamesActivityResultCodes {
	public static final int RESULT_RECONNECT_REQUIRED = 10001;
	public static final int RESULT_SEND_REQUEST_FAILED = 10002;
}
