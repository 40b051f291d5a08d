// Stand-in for Play Games' requests: it keeps the player's inbox of requests from other players, and
// gives the Intents of the inbox and send screens.
package com.google.android.gms.games.request;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.GamesStatusCodes;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class Requests {
	/** The extra in which the inbox screen's result names the chosen requests' ids. */
	public static final String EXTRA_REQUEST_IDS = "requestIds";

	public static final class LoadRequestsResult implements Result {
		private final Status status;
		private final GameRequestBuffer requests;

		LoadRequestsResult(Status status, GameRequestBuffer requests) {
			this.status = status;
			this.requests = requests;
		}

		public Status getStatus() {
			return status;
		}

		public GameRequestBuffer getRequests() {
			return requests;
		}

		/** The loaded requests of that type. */
		public GameRequestBuffer getRequests(int type) {
			List<GameRequest> ofType = new ArrayList<GameRequest>();
			for (GameRequest request : requests) {
				if (request.getType() == type) ofType.add(request);
			}
			return new GameRequestBuffer(ofType);
		}
	}

	public static final class UpdateRequestsResult implements Result {
		private final Status status;
		private final Set<String> requestIds;

		UpdateRequestsResult(Status status, Set<String> requestIds) {
			this.status = status;
			this.requestIds = requestIds;
		}

		public Status getStatus() {
			return status;
		}

		/** The ids of the requests that were done. */
		public Set<String> getRequestIds() {
			return requestIds;
		}

		/** 0 when the request was done, 1 when it failed. */
		public int getRequestOutcome(String requestId) {
			return requestIds.contains(requestId) ? 0 : 1;
		}
	}

	private final List<GameRequest> inbox = new ArrayList<GameRequest>();
	private OnRequestReceivedListener listener;

	/** A request from another player arrives in the inbox, and the registered listener is told. */
	public void receive(GameRequest request) {
		inbox.add(request);
		if (listener != null) {
			final OnRequestReceivedListener told = listener;
			new Handler(Looper.getMainLooper()).post(() -> told.onRequestReceived(request));
		}
	}

	public void registerRequestListener(GoogleApiClient client, OnRequestReceivedListener listener) {
		this.listener = listener;
	}

	/** Lists the inbox's requests whose type is among types, a mask of request types. */
	public PendingResult<LoadRequestsResult> loadRequests(GoogleApiClient client, int requestDirection,
			int types, int sortOrder) {
		// requestDirection and sortOrder are ignored: only the inbox is listed, in arrival order,
		// where Play Games can also list sent requests and sort them.
		List<GameRequest> found = new ArrayList<GameRequest>();
		if (client.isConnected()) {
			for (GameRequest request : inbox) {
				if ((request.getType() & types) != 0) found.add(request);
			}
		}
		return new PendingResult<LoadRequestsResult>(
				new LoadRequestsResult(status(client), new GameRequestBuffer(found)));
	}

	/** The inbox screen's Intent. */
	public Intent getInboxIntent(GoogleApiClient client) {
		return new Intent("com.google.android.gms.games.SHOW_INBOX");
	}

	/** The inbox requests that the inbox screen's result names, or null when it names none. */
	public ArrayList<GameRequest> getGameRequestsFromInboxResponse(Intent data) {
		ArrayList<String> ids = data.getStringArrayListExtra(EXTRA_REQUEST_IDS);
		if (ids == null) return null;
		ArrayList<GameRequest> chosen = new ArrayList<GameRequest>();
		for (GameRequest request : inbox) {
			if (ids.contains(request.getRequestId())) chosen.add(request);
		}
		return chosen;
	}

	public PendingResult<UpdateRequestsResult> acceptRequests(GoogleApiClient client, List<String> requestIds) {
		return takeOut(client, requestIds);
	}

	public PendingResult<UpdateRequestsResult> dismissRequests(GoogleApiClient client, List<String> requestIds) {
		return takeOut(client, requestIds);
	}

	public Intent getSendIntent(GoogleApiClient client, int type, byte[] data, int requestLifetimeDays,
			Bitmap icon, String description) {
		// data and requestLifetimeDays are left out of the Intent here, though Play Games' send
		// screen takes both.
		return new Intent("com.google.android.gms.games.SEND_REQUEST").putExtra("type", type)
				.putExtra("icon", icon).putExtra("description", description);
	}

	private PendingResult<UpdateRequestsResult> takeOut(GoogleApiClient client, List<String> requestIds) {
		Set<String> done = new HashSet<String>();
		if (client.isConnected()) {
			for (Iterator<GameRequest> it = inbox.iterator(); it.hasNext();) {
				GameRequest request = it.next();
				if (requestIds.contains(request.getRequestId())) {
					it.remove();
					done.add(request.getRequestId());
				}
			}
		}
		return new PendingResult<UpdateRequestsResult>(new UpdateRequestsResult(status(client), done));
	}

	private static Status status(GoogleApiClient client) {
		return new Status(client.isConnected() ? GamesStatusCodes.STATUS_OK : GamesStatusCodes.STATUS_CLIENT_RECONNECT_REQUIRED);
	}
}
