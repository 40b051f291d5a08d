// Stand-in for Play Games' leaderboards: it keeps the player's best score for each leaderboard.
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.HashMap;
import java.util.Map;

public class Leaderboards {
	public static final class LoadPlayerScoreResult implements Result {
		private final Status status;
		private final LeaderboardScore score;

		LoadPlayerScoreResult(Status status, LeaderboardScore score) {
			this.status = status;
			this.score = score;
		}

		public Status getStatus() {
			return status;
		}

		/** The player's score, or null when there is none. */
		public LeaderboardScore getScore() {
			return score;
		}
	}

	private final Map<String, Long> bestScores = new HashMap<String, Long>();

	/** The leaderboard screen's Intent. */
	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}

	/** Submits a score; the best one stays. */
	public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
		// Signed out, the score is silently dropped here; Play Games rejects calls on a client
		// that is not connected.
		if (client.isConnected()) bestScores.merge(leaderboardId, score, Math::max);
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client,
			String leaderboardId, int span, int leaderboardCollection) {
		if (!client.isConnected()) {
			return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(
					new Status(GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED), null));
		}
		Long best = bestScores.get(leaderboardId);
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(
				new Status(GamesStatusCodes.STATUS_OK), best == null ? null : new LeaderboardScore(best)));
	}
}
