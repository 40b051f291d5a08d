// Stand-in for a Play Games player, as the sender of a request: c() is the display name, h() the
// number of gifts sent.
package com.google.android.gms.games;

public class Player {
	private final String displayName;
	private final int gifts;

	public Player(String displayName, int gifts) {
		this.displayName = displayName;
		this.gifts = gifts;
	}

	public String c() {
		return displayName;
	}

	public int h() {
		return gifts;
	}
}
