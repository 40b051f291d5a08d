// Stand-in for the listener that Play Games tells of requests that arrive or leave.
package com.google.android.gms.games.request;

public interface OnRequestReceivedListener {
	void onRequestReceived(GameRequest request);

	void onRequestRemoved(String requestId);
}
