/*
 * Drives the gift flow against the in-memory Requests inbox: requests arriving, the inbox screen
 * (command 9) and the send screen (command 10). After the inbox screen, a choice leads to a prompt
 * or a dismissal. arrives places a request as if another player sent it, and chosen builds the
 * inbox screen's result. Replies to 13 carry the number of unexpired gift requests.
 */
package com.zenrerix.sleepymouse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.Requests;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class GiftsTest extends AppCase {
	/**
	 * One hour in milliseconds, added to now or taken from it so that a request expires later or
	 * is already expired.
	 */
	private static final long HOUR = 3600 * 1000;

	@Test
	public void giftCountCountsUnexpiredRequestsAndAnArrivalSendsItAgain() {
		arrives("a", "Alice", 1, HOUR);
		assertHeard("j2cResult(13, 1, -1)");
		// Expired x still causes a resend, but the count stays 1 since only a is unexpired.
		arrives("x", "Xavier", 1, -HOUR);
		assertHeard("j2cResult(13, 1, -1)");
	}

	@Test
	public void inboxPromptLeavesGiftsOnNoAndAcceptsThemOnYes() {
		arrives("a", "Alice", 2, HOUR);
		arrives("b", "Bob", 3, HOUR);
		send(9, 0, 0);
		IntentForResult inbox = started();
		assertEquals(RequestCode.RC_SHOW_INBOX.ordinal(), inbox.requestCode);
		finish(inbox, Activity.RESULT_OK, chosen("a", "b"));
		// The prompt adds the first chosen sender and the number of other chosen requests, here 1.
		assertEquals(activity.getString(R.string.do_you_accept_gifts) + "  Alice and 1 others)", dialogMessage());
		click(DialogInterface.BUTTON_NEGATIVE);
		// No sends nothing and leaves both requests in the inbox, so the same choice works again
		// below.
		assertHeard();

		send(9, 0, 0);
		finish(started(), Activity.RESULT_OK, chosen("a", "b"));
		click(DialogInterface.BUTTON_POSITIVE);
		// Yes accepts both: the toast shows their gifts summed, 2 + 3 = 5, and the count drops to
		// 0.
		assertEquals(String.format(activity.getString(R.string.gift_received), 5), ShadowToast.getTextOfLatestToast());
		assertHeard("j2cResult(13, 0, -1)");
	}

	@Test
	public void acceptingWhileSignedOutShowsTheError() {
		arrives("a", "Alice", 2, HOUR);
		send(9, 0, 0);
		finish(started(), Activity.RESULT_OK, chosen("a"));
		assertEquals(activity.getString(R.string.do_you_accept_gifts) + "  Alice)", dialogMessage());
		// Signing out while the prompt is open makes Yes fail with the receive_gift_error toast
		// and no reply.
		send(1, 0, 0);
		click(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.receive_gift_error), ShadowToast.getTextOfLatestToast());
		assertHeard();
	}

	@Test
	public void anExpiredChoiceIsDismissedAloneWithoutPrompt() {
		arrives("a", "Alice", 2, HOUR);
		arrives("b", "Bob", 3, HOUR);
		arrives("x", "Xavier", 1, -HOUR);
		send(9, 0, 0);
		// A choice holding the expired x dismisses just x, with no prompt and with the
		// expired_gift_deleted toast. The count reply of 2, for a and b, comes twice.
		finish(started(), Activity.RESULT_OK, chosen("a", "x"));
		assertNull(dialog());
		assertEquals(activity.getString(R.string.expired_gift_deleted), ShadowToast.getTextOfLatestToast());
		assertHeard("j2cResult(13, 2, -1)", "j2cResult(13, 2, -1)");
		List<GameRequest> left = Games.Requests.getGameRequestsFromInboxResponse(chosen("a", "x"));
		assertEquals(1, left.size());
		assertEquals("a", left.get(0).getRequestId());
	}

	@Test
	public void inboxFailuresAnswerAndSignedOutSignsIn() {
		send(9, 0, 0);
		finish(started(), Activity.RESULT_CANCELED, null);
		// A cancelled inbox and an OK result without the ids extra both start with (9, 0, -1);
		// only the first line is checked.
		assertEquals("j2cResult(9, 0, -1)", heard().get(0));
		send(9, 0, 0);
		finish(started(), Activity.RESULT_OK, new Intent());
		assertEquals("j2cResult(9, 0, -1)", heard().get(0));

		send(9, 0, 0);
		// RESULT_RECONNECT_REQUIRED signs out; command 9 then starts nothing, replies (9, 0, 0)
		// and signs in again.
		finish(started(), GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertHeard("j2cResult(9, 0, -1)", "j2cResult(1, 0, -1)");
		send(9, 0, 0);
		assertNull(started());
		assertEquals("j2cResult(9, 0, 0)", heard().get(0));
		assertTrue(heard().contains("j2cResult(1, 1, -1)"));
	}

	@Test
	public void sendGiftOpensTheSendScreenAndAnswersItsResult() {
		send(10, 0, 0);
		IntentForResult sending = started();
		assertEquals(RequestCode.RC_SEND_GIFT_CODE.ordinal(), sending.requestCode);
		assertNotNull(sending.intent.getParcelableExtra("icon"));
		assertEquals(activity.getString(R.string.send_gift_desc), sending.intent.getStringExtra("description"));
		// OK shows the send_gifts_success toast and replies (10, 1, -1). Cancel and
		// RESULT_SEND_REQUEST_FAILED both reply (10, 0, -1), the latter with the send_gift_failed
		// toast.
		finish(sending, Activity.RESULT_OK, null);
		assertEquals(activity.getString(R.string.send_gifts_success), ShadowToast.getTextOfLatestToast());
		assertHeard("j2cResult(10, 1, -1)");

		send(10, 0, 0);
		finish(started(), Activity.RESULT_CANCELED, null);
		assertHeard("j2cResult(10, 0, -1)");
		send(10, 0, 0);
		finish(started(), GamesActivityResultCodes.RESULT_SEND_REQUEST_FAILED, null);
		assertEquals(activity.getString(R.string.send_gift_failed), ShadowToast.getTextOfLatestToast());
		assertHeard("j2cResult(10, 0, -1)");

		send(10, 0, 0);
		finish(started(), GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED, null);
		assertHeard("j2cResult(10, 0, -1)", "j2cResult(1, 0, -1)");
		send(10, 0, 0);
		assertNull(started());
		assertEquals("j2cResult(10, 0, 0)", heard().get(0));
	}

	/** A gift request from another player arrives while the app runs. */
	private static void arrives(String id, String sender, int gifts, long expiresIn) {
		ShadowLog.clear();
		// receive posts the listener call to the main looper, so the idle that follows is what
		// lets the app react.
		Games.Requests.receive(new GameRequest(id, new Player(sender, gifts), GameRequest.TYPE_GIFT,
				System.currentTimeMillis() + expiresIn));
		idle();
	}

	/** The inbox screen's result naming the chosen requests. */
	private static Intent chosen(String... ids) {
		return new Intent().putStringArrayListExtra(Requests.EXTRA_REQUEST_IDS, new ArrayList<String>(List.of(ids)));
	}
}
