// Stand-in for a Play Games request: its id, sender, type, and the time it expires, in milliseconds.
package com.google.android.gms.games.request;

import com.google.android.gms.games.Player;

public class GameRequest {
	public static final int TYPE_GIFT = 1;

	private final String requestId;
	private final Player sender;
	private final int type;
	private final long expirationTimestamp;

	public GameRequest(String requestId, Player sender, int type, long expirationTimestamp) {
		this.requestId = requestId;
		this.sender = sender;
		this.type = type;
		this.expirationTimestamp = expirationTimestamp;
	}

	public String getRequestId() {
		return requestId;
	}

	public Player getSender() {
		return sender;
	}

	public int getType() {
		return type;
	}

	public long getExpirationTimestamp() {
		return expirationTimestamp;
	}
}
