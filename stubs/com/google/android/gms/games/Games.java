// Stand-in for Play Games: its API and scope; Leaderboards and Requests hold the signed-in
// player's scores and inbox of requests in memory.
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.request.Requests;

public final class Games {
	public static final Api API = new Api();
	public static final Scope SCOPE_GAMES = new Scope();

	/**
	 * Assignable here so each test starts empty; Play Games declares them final.
	 */
	public static Leaderboards Leaderboards = new Leaderboards();
	public static Requests Requests = new Requests();

	/** Signs the player out, which ends the client's connection. */
	public static void signOut(GoogleApiClient client) {
		client.disconnect();
	}
}
