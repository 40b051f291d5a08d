// Stand-in for a Play Games player, as the sender of a request: its name and the number of gifts it
// sent.
package com.google.android.gms.games;

public class Player {
	private final String displayName;
	private final int gifts;

	public Player(String displayName, int gifts) {
		this.displayName = displayName;
		this.gifts = gifts;
	}

	public String getDisplayName() {
		return displayName;
	}

	public int getGiftCount() {
		return gifts;
	}
}
