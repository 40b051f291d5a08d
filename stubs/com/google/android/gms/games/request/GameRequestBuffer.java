// Stand-in for a buffer of Play Games requests.
package com.google.android.gms.games.request;

import java.util.Iterator;
import java.util.List;

public class GameRequestBuffer implements Iterable<GameRequest> {
	private final List<GameRequest> requests;

	GameRequestBuffer(List<GameRequest> requests) {
		this.requests = requests;
	}

	@Override
	public Iterator<GameRequest> iterator() {
		return requests.iterator();
	}

	/** Lets go of the requests held. */
	public void release() {
		requests.clear();
	}
}
