/*
 * Drives three commands against the in-memory Play Games client: sign-in (command 1, where param1
 * 0 signs out and 1 signs in), score submission (3) and the leaderboard screen (2). Connection
 * failures are fed in directly. A connection replies (1, 1, -1) and also sends the gift count as
 * 13 and any stored best score as 14.
 */
package com.zenrerix.sleepymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.GamesActivityResultCodes;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;

public class GamesTest extends AppCase {
	@Test
	public void scoreIsCappedSubmittedSignedInAndSentBackOnConnect() {
		// Connected, 900 is answered (3, 1, -1). Signed out, 10 is answered (3, 0, -1) and kept
		// nowhere, so reconnecting sends 501 back, not 10.
		send(3, 900, 0);
		assertHeard("j2cResult(3, 1, -1)");
		send(1, 0, 0);
		assertHeard("j2cResult(1, 0, -1)");
		send(3, 10, 0);
		assertHeard("j2cResult(3, 0, -1)");
		send(1, 1, 0);
		assertTrue(heard().containsAll(List.of("j2cResult(1, 1, -1)", "j2cResult(13, 0, -1)", "j2cResult(14, 501, -1)")));
	}

	@Test
	public void noStoredScoreOrZeroSendsNone() {
		send(1, 0, 0);
		send(3, 10, 0);
		send(1, 1, 0);
		assertTrue(heard().contains("j2cResult(1, 1, -1)"));
		assertFalse(heard().toString().contains("j2cResult(14,"));

		// Submitted while connected, 0 becomes the stored best, yet reconnecting still sends no 14
		// reply.
		send(3, 0, 0);
		send(1, 0, 0);
		send(1, 1, 0);
		assertFalse(heard().toString().contains("j2cResult(14,"));
	}

	@Test
	public void leaderboardOpensSignedInAndSignsInOtherwise() {
		send(2, 0, 0);
		IntentForResult board = started();
		assertEquals(RequestCode.RC_SHOW_RANK.ordinal(), board.requestCode);
		assertEquals(activity.getString(R.string.leaderboard_score), board.intent.getStringExtra("leaderboardId"));
		finish(board, Activity.RESULT_OK, null);
		assertHeard("j2cResult(2, -1, -1)");

		send(2, 0, 0);
		// RESULT_RECONNECT_REQUIRED from the leaderboard screen signs out, replying (1, 0, -1)
		// after the command's own reply.
		finish(started(), GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertHeard("j2cResult(2, -1, -1)", "j2cResult(1, 0, -1)");

		send(2, 0, 0);
		// Signed out, command 2 starts no screen but signs in, which replies (1, 1, -1).
		assertNull(started());
		assertEquals("j2cResult(2, -1, -1)", heard().get(0));
		assertTrue(heard().contains("j2cResult(1, 1, -1)"));
	}

	@Test
	public void failureTriesOneResolutionWhoseOkReconnects() {
		send(1, 0, 0);
		connectionFails();
		assertHeard("j2cResult(1, 0, -1)");
		IntentForResult resolution = started();
		assertEquals(RequestCode.RC_SIGN_IN.ordinal(), resolution.requestCode);
		// A failure while a resolution is pending starts no second screen.
		connectionFails();
		assertNull(started());
		finish(resolution, Activity.RESULT_OK, null);
		assertTrue(heard().contains("j2cResult(1, 1, -1)"));
	}

	@Test
	public void failedResolutionShowsTheErrorAndSuspensionReconnects() {
		send(1, 0, 0);
		connectionFails();
		// A cancelled resolution shows signin_other_error, and further failures start no
		// resolution; a suspension still reconnects.
		finish(started(), Activity.RESULT_CANCELED, null);
		assertEquals(activity.getString(R.string.signin_other_error), dialogMessage());
		connectionFails();
		assertNull(started());

		ShadowLog.clear();
		activity.onConnectionSuspended(1);
		idle();
		assertTrue(heard().contains("j2cResult(1, 1, -1)"));
	}

	/** The client's connection fails with a failure that has a resolution. */
	private void connectionFails() {
		ShadowLog.clear();
		activity.onConnectionFailed(new ConnectionResult(new Intent("resolve.sign.in")));
		idle();
	}
}
