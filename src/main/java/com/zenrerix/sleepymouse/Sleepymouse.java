package com.zenrerix.sleepymouse;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.GameRequestBuffer;
import com.google.android.gms.games.request.OnRequestReceivedListener;
import com.google.android.gms.games.request.Requests;
import com.google.android.gms.plus.Plus;
import com.google.example.games.basegameutils.BaseGameUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * This activity extends the default Cocos2dxActivity.
 */
public class Sleepymouse extends Cocos2dxActivity
						implements ConnectionCallbacks, OnConnectionFailedListener {
	static {
        System.loadLibrary("cocos2dcpp");
    }

	// The instance of the app (needed for some interface with C++)
	public  static Sleepymouse instance = null;

	// Message handler
	private static Handler handler = new MainHandler();

	// Object reference for using G+ functions
	private GoogleApiClient apiClient;

	final int maxScore = 501;
	int score = 0;

	private boolean resolvingError = false;
	private boolean signInClicked = false;
    /**
     * This starts true so that the first connection failure after launch gets one resolution
     * attempt without a click.
     */
    private boolean autoSignIn    = true;

	private final ResultCallback<Requests.LoadRequestsResult>
		requestsCallback = new GiftCountCallback(this);

	/**
	 * Constructor
	 */
	public Sleepymouse() {
	}

	/**
	 * Set up the banner ad, the version info and the Google API client.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This must be set before setupBannerAd and the GoogleApiClient builder, which both take
		// instance as their Context. MainHandler and getActivity also read it, and both see null
		// until onCreate has run.
		instance = this;

		 // Create the banner ad view object
		setupBannerAd();

		// The icon is decoded once here and passed to the gift send intent in showGiftSendIntent.
		icon = BitmapFactory.decodeResource(getResources(), R.drawable.mouse_icon);

		// 自分のバージョン情報を javaScript側に送る
		try {
			// If the app's own package is not found, the exception is only logged and no version
			// is sent.
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);

			sendEventString(MessageType.J2C_SET_VERSION, packageInfo.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Create the client used to sign in.
		apiClient = new GoogleApiClient.Builder(instance)
										.addConnectionCallbacks(this)
										.addOnConnectionFailedListener(this)
										.addApi(Plus.API)
										.addScope(Plus.SCOPE_PLUS_LOGIN)
										.addApi(Games.API)
										.addScope(Games.SCOPE_GAMES)
										.build();
		Log.d("Sleepymouse", "onCreate");
	}

	/**
	 * onDestroy
	 */
	@Override
	public void onDestroy() {
		if( bannerAd != null ) {
			bannerAd.destroy();
		}
		Log.d("Sleepymouse", "onDestroy");
		super.onDestroy();
	}

	/**
	 * Pause the banner ad.
	 */
	@Override
    public void onPause()
	{
		if( bannerAd != null ) {
			bannerAd.pause();
		}
		Log.d("Sleepymouse", "onPause");
		super.onPause();
    }

	/**
	 * Check the automatic time setting and resume the banner ad.
	 * The automatic time setting is checked to prevent tampering with the clock.
	 */
	@Override
    public void onResume()
	{
		// 時刻自動調整がオフだとNG
		checkAutoTime();

		// checkAutoTime runs before super.onResume, and it runs on every resume, so the dialog
		// reappears each time the app returns while automatic time is off.
		super.onResume();

		if( bannerAd != null ) {
			bannerAd.resume();
		}
		Log.d("Sleepymouse", "onResume");
    }

	@Override
	protected void onStart() {
		super.onStart();
		// Connect the client.
		apiClient.connect();
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (apiClient.isConnected()) {
			apiClient.disconnect();
		}
	}

	/**
	 * Check the "auto time" setting.
	 */
	private void checkAutoTime() {
        int autoTime = 0;
        try {
            // If the setting is missing, the exception leaves autoTime at 0, so a missing setting
            // is treated the same as automatic time being off.
            autoTime = Settings.System.getInt(getContentResolver(), Settings.System.AUTO_TIME);
        } catch (Settings.SettingNotFoundException e) {
            // fail safe
            e.printStackTrace();
        }

        if( autoTime == 0 ) {
        	autoTimeEnabled = false;
        	sendEvent(MessageType.J2C_SET_AUTO_TIME, 0);

        	AlertDialog.Builder builder = newDialogBuilder();
            builder.setMessage(getString(R.string.check_auto_time));
            // The dialog cannot be cancelled, so the only way past it is OK, which finishes the
            // activity.
            builder.setNeutralButton(getString(R.string.ok) , new QuitClickListener(this) );
            builder.show();
        }
        else {
        	autoTimeEnabled = true;
        	sendEvent(MessageType.J2C_SET_AUTO_TIME, 1);
        }
	}
	private boolean autoTimeEnabled = false;

	/**
	 * Process messages queued from JS thread or native (android) side.
	 * A message handler must be able to handle the ordinal value of MessageType emun.
	 */
	private static class MainHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			Sleepymouse activity = Sleepymouse.instance;
			// msg.what is the MessageType ordinal passed to c2jFunc as command. Reordering
			// MessageType changes which case a native command lands in, and changes the event
			// numbers sent back through j2cResult.
			switch( MessageType.fromOrdinal(msg.what) )
			{
			case MSG_QUIT:
				activity.showQuitDialog(msg);
				break;
			case MSG_GPLUS_LOGIN:
				activity.updateSignIn(msg);
				break;
			case MSG_SHOW_RANK:
				activity.showRank(msg);
				break;
			case MSG_SUBMIT_SCORE:
				activity.submitScore(msg);
				break;
			case MSG_SHOW_AD:
				activity.updateAdVisibility(msg);
				break;
			case MSG_REVIEW:
				activity.openMarket();
				break;
			case MSG_SHOW_PM:
				activity.showPurchaseError(msg);
				break;
			case MSG_SHOW_TOAST:
				activity.showToast(msg);
				break;
			case MSG_BUY_ITEM:
				activity.showBuyPrompt(msg);
				break;
			case MSG_SHOW_GIFT:
				activity.showInbox(msg);
				break;
			case MSG_SEND_GIFT:
				activity.showSendGift(msg);
				break;
			case MSG_BOAST:
				activity.shareBoast(msg);
				break;
			case MSG_KEEP_SCREEN_ON:
				activity.setKeepScreenOn(msg);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Sign in when arg1 is set, otherwise sign out.
	 */
	void updateSignIn(Message msg) {
		if( msg.arg1 != 0 ) {
			// check setup problem
			if( ! BaseGameUtils.verifySampleSetup(this, R.string.app_id) ){
				Log.w("Sleepymouse", "*** Warning: setup problems detected. Sign in may not work!");
			}
			apiClient.connect();
		}
		else {
			// The native side is told it is logged out before the client calls below are made.
			sendEventValue(msg.what, 0);
			Games.signOut(apiClient);
			if( apiClient.isConnected()) {
				apiClient.disconnect();
			}
		}
	}

	/**
	 * Show the leaderboard, or start signing in when not signed in.
	 */
	void showRank(Message msg) {
		if( isSignedIn() ) {
			startActivityForResult(
					Games.Leaderboards.getLeaderboardIntent(getApiClient(),
								getString(R.string.leaderboard_score)),
					RequestCode.RC_SHOW_RANK.ordinal());
		}
		else {
			startSignIn();
			// Not signed in: the event goes back right away with -1, -1, so the native side does
			// not wait. The leaderboard is not opened once sign-in completes.
			postEvent(msg.what);
		}
	}

	/**
	 * Submit the score to the leaderboard.
	 */
	void submitScore(Message msg) {
		score = msg.arg1;
		// The score is capped at maxScore; for example, arg1 = 900 is stored and submitted as 501.
		// It is stored even when not signed in, because shareBoast reads it later.
		if( maxScore < score ) score = maxScore;
		if( isSignedIn() ) {
			Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_score), score);
			// A 1 here means the submit call was made. The leaderboard's own result is not waited
			// for.
			sendEventValue(msg.what, 1);
		}
		else {
			sendEventValue(msg.what, 0);
		}
	}

	/**
	 * Send a result from Java thread to JS thread in cocos2dx.
	 * It is used in submitScore, share gifts, etc.
	 */
	final native void j2cResult(int event, int result, int extra);

	private class J2cResultRunnable implements Runnable {
		final int event;
		final int result;
		final int extra;
		J2cResultRunnable(int event, int result, int extra) {
			this.event  = event;
			this.result = result;
			this.extra = extra;
		}
		public void run() {
			j2cResult(event, result, extra);
		}
	}

	/**
	 * This sends the event with -1 for both values.
	 */
	void postEvent(int doneMessage) {
		postEventWithArgs(doneMessage, -1, -1);
	}

	void sendEvent(MessageType doneMessage, int resultCode) {
		postEventWithArgs(doneMessage.ordinal(), resultCode, -1);
	}

	void sendEventPair(MessageType doneMessage, int resultCode, int errorCode) {
		postEventWithArgs(doneMessage.ordinal(), resultCode, errorCode);
	}

	final void sendEventValue(int doneMessage, int resultCode) {
		postEventWithArgs(doneMessage, resultCode, -1);
	}

	/**
	 * -1 in resultCode or errorCode means the value carries nothing. Every result to the native
	 * side goes through postRunnable.
	 */
	private void postEventWithArgs(int doneMessage, int resultCode, int errorCode) {
		postRunnable( new J2cResultRunnable(doneMessage, resultCode, errorCode) ); 
	}

	/**
	 * Send a result message after operation.
	 */
	private class J2cResultStrRunnable implements Runnable {
		final MessageType event;
		final String  resultStr;
		J2cResultStrRunnable(MessageType event, String resultStr) {
			this.event  = event;
			this.resultStr = resultStr;
		}
		public void run() {
			// The native side receives the MessageType ordinal together with the string.
			j2cResultStr(event.ordinal(), resultStr);
		}
	}
	final native void j2cResultStr(int event, String param);

	private void sendEventString(MessageType doneMessage, String resultStr) {
		postRunnable( new J2cResultStrRunnable(doneMessage, resultStr) );
	}

	/**
	 * Show a dialog asking whether to quit the app.
	 */
	void showQuitDialog(Message msg) {
		final int event = msg.what;

		AlertDialog.Builder builder = newDialogBuilder();
		builder.setMessage(getString(R.string.do_you_quit));
		// Yes only finishes the activity and posts no event; No posts the event so cocos2dx can
		// resume.
		builder.setPositiveButton(getString(R.string.yes) , new SelectYesClickListener(this, event) );
		builder.setNegativeButton(getString(R.string.no)  , new SelectNoClickListener (this, event) );
		builder.show();
	}

	/**
	 * A Yes button of dialog is just quit the app.
	 */
	private static class SelectYesClickListener implements DialogInterface.OnClickListener {
		final int event;
		final Sleepymouse activity;
		SelectYesClickListener(Sleepymouse activity, int event) {
			this.activity = activity;
			this.event = event;
		}
		public void onClick(DialogInterface dialog, int which) {
			// quit the app
			activity.finish();
		}
	}

	/**
	 * A No button of dialog is just dismiss the dialog and return to cocos2dx.
	 */
	private static class SelectNoClickListener implements DialogInterface.OnClickListener {
		final int event;
		final Sleepymouse activity;
		SelectNoClickListener(Sleepymouse activity, int event) {
			this.activity = activity;
			this.event = event;
		}
		public void onClick(DialogInterface dialog, int which) {
			// just return to cocos2dx
			activity.postEvent(event);
		}
	}

	private void showMessageDialog(String message, Message msg) {
		final int message_id = msg.arg1;
		final int event = msg.what;

		AlertDialog.Builder builder = newDialogBuilder();
		builder.setMessage(message);
		builder.setNeutralButton(getString(R.string.ok) , new ErrorDialogClickListener(this, message_id, event) );
		builder.show();
	}

	/**
	 * Exit Button clicked for temporal error.
	 */
	private static class ErrorDialogClickListener implements DialogInterface.OnClickListener {
		final int event;
		final Sleepymouse activity;
		ErrorDialogClickListener(Sleepymouse activity, int message_id, int event) {
			this.activity = activity;
			this.event = event;
		}
		public void onClick(DialogInterface dialog, int which) {
			activity.postEvent(event);
		}
	}

	/**
	 * Goto Google play market for this app.
	 */
	final void openMarket() {

		final String packageName = getPackageName();

		Intent marketIntent = new Intent(Intent.ACTION_VIEW);
		marketIntent.setData(Uri.parse("market://details?id="+packageName));
		startActivityForResult(marketIntent, RequestCode.RC_GO_MARKET.ordinal());
	}

	/**
	 * Share a score brag.
	 *
	 */
	final void shareBoast( Message msg ) {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// The text is boast_msg formatted with the stored score, then " @ " and app_name, a
		// newline, and app_url with the package name appended directly to it. For a score of 120,
		// boast_msg receives 120.
		intent.putExtra(Intent.EXTRA_TEXT, String.format(getString(R.string.boast_msg), score) + " @ " + getString(R.string.app_name) + "\n" +
											getString(R.string.app_url) +
							getPackageName() );

		final Intent chooser = Intent.createChooser(intent, String.format(getString(R.string.boast_title), getString(R.string.app_name) ));
		
		// Verify that the intent will resolve to an activity
		if (intent.resolveActivity(getPackageManager()) != null) {
		    startActivityForResult(chooser, RequestCode.RC_BOAST.ordinal());
		}
		else {
			postEventWithArgs(msg.what, 0, 0);
		}
	}


	/**
	 * Show a buy prompt dialog.
	 */
	final void showBuyPrompt(Message msg) {
		final int event = msg.what;

		AlertDialog.Builder builder = newDialogBuilder();
		builder.setMessage(getString(R.string.do_you_buy));
		// Yes posts the event back with -1, No with 0.
		builder.setPositiveButton(getString(R.string.yes) , new ConfirmYesClickListener(this, event) );
		builder.setNegativeButton(getString(R.string.no)  , new ConfirmNoClickListener (this, event) );
		builder.show();
	}

	/**
	 * OK Button onClick listener.
	 */
	private static class ConfirmYesClickListener implements DialogInterface.OnClickListener {
		final int event;
		final Sleepymouse activity;
		ConfirmYesClickListener(Sleepymouse activity, int event) {
			this.activity = activity;
			this.event = event;
		}
		public void onClick(DialogInterface dialog, int which) {
			activity.postEvent(event);
		}
	}
	/**
	 * Cancel Button onClick listener.
	 */
	private static class ConfirmNoClickListener implements DialogInterface.OnClickListener {
		final int event;
		final Sleepymouse activity;
		ConfirmNoClickListener(Sleepymouse activity, int event) {
			this.activity = activity;
			this.event = event;
		}
		public void onClick(DialogInterface dialog, int which) {
			activity.sendEventValue(event, 0);
		}
	}

	/**
	 * Set the screen keep mode. It is available to set on/off.
	 */
	final void setKeepScreenOn(Message msg) {
		// true = set
		if( 1 == msg.arg1 ) {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		else {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		// The native side is answered in both cases.
		postEvent(msg.what);
	}


	/**
	 * Show the toast requested from the native side of cocos2dx.
	 */
	final void showToast(Message msg) {
		// arg1 is a ToastType ordinal, and the gift count is passed as 0. A value that matches
		// none of the listed cases shows nothing, but the event is still posted.
		showGiftToast(msg.arg1, 0);
		postEventWithArgs(msg.what, -1, -1);
	}


	final void showInbox(Message msg) {
		if( isSignedIn() ) {
			// Show inbox and receive gifts.
			startActivityForResult(
					Games.Requests.getInboxIntent(getApiClient()),
					RequestCode.RC_SHOW_INBOX.ordinal());
		}
		else {
			startSignIn();
			// Not signed in: the request is answered with 0, 0 straight away while sign-in starts.
			postEventWithArgs(msg.what, 0, 0);
		}
	}

	final void showSendGift(Message msg) {
		if( isSignedIn() ) {
			showGiftSendIntent(GameRequest.TYPE_GIFT);
		}
		else {
			startSignIn();
			postEventWithArgs(msg.what, 0, 0);
		}
	}


	/**
	 * Load requests already cached.
	 */
	final void loadRequests() {
		// This does nothing when not signed in, so the gift count is not refreshed until
		// onConnected loads it.
		if( isSignedIn() ) {
			Games.Requests.loadRequests(getApiClient(), 0/* inbox */,
					65535, 0).setResultCallback(requestsCallback);
		}
	}

	/**
	 * Callback for GiftCount.
	 */
	private static class GiftCountCallback implements ResultCallback<Requests.LoadRequestsResult> {
		private final WeakReference<Sleepymouse> sleepymouse;

		GiftCountCallback(Sleepymouse sleepymouse) {
			this.sleepymouse = new WeakReference<Sleepymouse>(sleepymouse);
		}

		@Override
		public void onResult(Requests.LoadRequestsResult requests) {
			Sleepymouse activity = sleepymouse.get();
			// The WeakReference lets a finished activity be collected while the load is pending; a
			// cleared reference drops the result.
			if( activity == null ) return;

			int activeRequests = activity.countActiveRequests(requests.getRequests());
			activity.sendEvent(MessageType.J2C_SET_GIFT_COUNT, activeRequests);
		}
	}

	/**
	 * Count only active requests.
	 */
	int countActiveRequests(GameRequestBuffer requests) {
		int active = 0;
		// A null buffer counts as zero active requests.
		if( requests != null ) {
			for (GameRequest request : requests) {
				// A request counts only while its expiry time is strictly later than now. A request
				// expiring exactly now is not counted here, and promptGiftAcceptance does not discard
				// it either.
				if( request.getExpirationTimestamp() > System.currentTimeMillis() ) {
					active++;
				}
			}
			// The buffer is released once it has been counted.
			requests.release();
		}
		return active;
	}

	/**
	 * Build the prompt text for accepting requests.
	 */
	private String buildRequestPrompt(ArrayList<GameRequest> requests) {
		String prompt;

		// Example of the multi-request case: with 4 requests the prompt ends with " and 3
		// others)", because the first sender is named and numLeft = 4 - 1.
		if (requests.size() == 0) {
			prompt = getString(R.string.have_no_requests);
		}
		else {
			if (requests.size() == 1) {
				prompt = getString(R.string.do_you_accept_gifts)
						+ "  "
						+ requests.get(0).getSender().getDisplayName()
						+")";
			} else {
				final String firstSender = getString(R.string.do_you_accept_gifts)
						+ "  "
						+ requests.get(0).getSender()
						.getDisplayName();

				int numLeft = requests.size() - 1;

				final String andOthers = " " + getString(R.string.and) + " " +
						Integer.toString(numLeft) + " " + getString(R.string.others) + ")";
				prompt = firstSender + andOthers;
			}
		}
		return prompt;
	}


	/**
	 * Callback for receiving gifts.
	 */
	private class GiftReceiveCallback implements ResultCallback<Requests.UpdateRequestsResult> {
		private final Map<String, GameRequest> acceptMap;

		GiftReceiveCallback( Map<String, GameRequest> acceptMap) {
			this.acceptMap = acceptMap;
		}

		@Override
		public void onResult(Requests.UpdateRequestsResult updateRequestsResult) {
			// A non-zero status shows an error toast and returns without updating the gift count.
			if( GamesStatusCodes.STATUS_OK != updateRequestsResult.getStatus().getStatusCode() ) {
				// show error message
				sendToast(ToastType.TOAST_RECEIVE_GIFT_ERROR);
				return;
			}

			// Gifts are received. Show it to toast.
			int  gifts = 0;
			long now = System.currentTimeMillis();
			// Gifts are summed only for returned ids that are in acceptMap and not yet expired.
			// For example, ids A and B with gift counts 2 and 3 give 5. Ids missing from the
			// map add nothing.
			for( String requestId : updateRequestsResult.getRequestIds() ) {
				GameRequest request = acceptMap.get(requestId);
				if( request != null ) {
					long expire = request.getExpirationTimestamp();
					if( now < expire ) {
						gifts += request.getSender().getGiftCount();
					}
				}
			}
			if( gifts > 0 ) {
				sendToastWithValue(ToastType.TOAST_GIFT_RECEIVED, gifts );
			}

			// Update gift count.
			loadRequests();
		}
	}

	/**
	 * Callback for checkExpire gift.
	 */
	private class GiftDeleteCallback implements ResultCallback<Requests.UpdateRequestsResult> {
		@Override
		public void onResult(Requests.UpdateRequestsResult updateRequestsResult) {
			if( GamesStatusCodes.STATUS_OK != updateRequestsResult.getStatus().getStatusCode() ) {
				// show error message
				sendToast(ToastType.TOAST_RECEIVE_GIFT_ERROR);
				return;
			}

			// Update gift count.
			loadRequests();

			// Show expired gift delete message.
			sendToast(ToastType.TOAST_EXPIRED_GIFT_DELETED);
		}
	}

	// Dismiss the given (expired) requests
	private void dismissRequests(ArrayList<GameRequest> toDismiss) {
	    ArrayList<String> requestIds = new ArrayList<String>();
	    for (GameRequest gr : toDismiss) {
	      requestIds.add(gr.getRequestId());
	    }
	    Games.Requests.dismissRequests(apiClient, requestIds)
	    	.setResultCallback(new GiftDeleteCallback());
	}

	void acceptRequests(ArrayList<GameRequest> toAccept) {
	    ArrayList<String> requestIds = new ArrayList<String>();
	    Map<String, GameRequest> acceptMap = new HashMap<String, GameRequest>();
	    for (GameRequest gr : toAccept) {
	      String id = gr.getRequestId();
	      requestIds.add(id);
	      acceptMap.put(id, gr);
	    }
	    Games.Requests.acceptRequests(apiClient, requestIds)
	    	.setResultCallback(new GiftReceiveCallback(acceptMap));
	}

	// Prompt the user to accept the request given as a parameter
	private void promptGiftAcceptance(ArrayList<GameRequest> requests) {
		// A null list is reported to the native side as MSG_SHOW_GIFT with result 0.
		if( requests == null ) {
			// error case
			sendEvent(MessageType.MSG_SHOW_GIFT, 0);
			return;
		}

		// Check request expiration periods
		long now = System.currentTimeMillis();

		ArrayList<GameRequest> discard = new ArrayList<GameRequest>();

		for (GameRequest acceptedRequest : requests) {
			long expiration = acceptedRequest.getExpirationTimestamp();
			// Only requests that expire strictly earlier than now are discarded. With now = 1000, an
			// expiry time of 999 is discarded and one of 1000 is kept.
			if (expiration < now) {
				discard.add(acceptedRequest);
			}
		}

		// If any request has expired, only the expired ones are dismissed and the method returns.
		// The rest are not prompted for until the inbox is opened again.
		if( discard.size() > 0 ) {
			dismissRequests(discard);
			return;
		}

		// make an alert dialog with an appropriate text
		AlertDialog.Builder builder = newDialogBuilder();
		builder.setMessage(buildRequestPrompt(requests));
		builder.setPositiveButton(getString(R.string.yes) , new ReceiveGiftsClickListener(this, requests) );
		builder.setNegativeButton(getString(R.string.no)  , new DismissGiftClickListener(this) );
		builder.create().show();
	}


	/**
	 *  Start gpgs sign-in.
	 */
	private void startSignIn() {
		if( !isSignedIn() ) {
			// start the asynchronous sign in flow
			// check setup problem
			if( ! BaseGameUtils.verifySampleSetup(this, R.string.app_id) ){
				Log.w("Sleepymouse", "*** Warning: setup problems detected. Sign in may not work!");
			}
			Log.d("Sleepymouse", "Sign-in button clicked");
			// This makes the next onConnectionFailed try a resolution even after autoSignIn has
			// been used up.
			signInClicked = true;
			apiClient.connect();
		}
	}

	/** Checks whether the user is signed in. */
	private boolean isSignedIn() {
	    return ( (apiClient != null) && apiClient.isConnected() );
	}

	/**
	 * Get an API client.
	 */
	private GoogleApiClient getApiClient() {
	    return apiClient;
	}


	/**
	 * Cocos2dxGLSurfaceView設定.
	 */
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView= new Cocos2dxGLSurfaceView(this);
        
		// gl 色指定
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

        return glSurfaceView; 
    }

	/**
	 * This function implements the case of onConnectionSuspended() which is
	 * for GoogleApiClient.ConnectionCallbacks interface.
	 */
	@Override
	public void onConnectionSuspended(int cause) {
    	// Attempt to reconnect
    	Log.d("Sleepymouse", "onConnectionSuspended() called. Trying to reconnect.");
    	apiClient.connect();
	}

	/**
	 * This function implements the case of onConnected() which is
	 * for GoogleApiClient.ConnectionCallbacks interface.
	 * This function is called when G+ sign-in is succeeded.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		// The player is signed in.
	    Log.d("Sleepymouse", "onConnected(): Connection successful");

	    // Listen for RequestUpdated notifications.
	    Games.Requests.registerRequestListener(apiClient, requestReceivedListener);

	    // Load the requests cache.
	    loadRequests();

	    // Cocos2d-x側のログイン状態を変更する
		sendEvent(MessageType.MSG_GPLUS_LOGIN, 1);

		// C側にスコアがあれば送る
	    PendingResult<Leaderboards.LoadPlayerScoreResult> pendingResult
		    = Games.Leaderboards.loadCurrentPlayerLeaderboardScore(getApiClient(),
		    		getString(R.string.leaderboard_score),
		    		0,
		    		1);

	    pendingResult.setResultCallback(new MyScoreCallback(this));
	}

	/**
	 * ResultCallback for a score load result
	 */
	private static class MyScoreCallback implements ResultCallback<Leaderboards.LoadPlayerScoreResult> {
		final private Sleepymouse activity;

		MyScoreCallback(Sleepymouse activity) {
			this.activity = activity;
		}

		@Override
		public void onResult(Leaderboards.LoadPlayerScoreResult result) {
			// A non-zero status is dropped without telling the native side.
			if( GamesStatusCodes.STATUS_OK != result.getStatus().getStatusCode() ) {
				return;
			}

			if( result.getScore() != null ) {
				// The stored score was loaded.
				int score = (int)result.getScore().getRawScore() ;

				// Only a positive stored score is sent, so a zero or missing score leaves the
				// native value unchanged.
				if( score > 0 ) {
					// ユーザーにこれまでのスコアをC側(JavaScript側)へ送る
					activity.sendEvent(MessageType.J2C_SET_MY_SCORE, score);
				}
			}
		}
	}

	/**
	 * Called when G+ sign-in fails.
	 * Tries to resolve the failure once per sign-in attempt.
	 */
	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
		Log.d("Sleepymouse", "onConnectionFailed(): attempting to resolve");

		// Every failure is reported as logged out first, even when a resolution is about to start.
		sendEvent(MessageType.MSG_GPLUS_LOGIN, 0);

		// This flag blocks a second resolution while one is in progress. It is cleared only in
		// onActivityResult, on the RC_SIGN_IN result and on RESULT_RECONNECT_REQUIRED.
		if (resolvingError) {
			// Already attempting to resolve an error.
			Log.d("Sleepymouse", "onConnectionFailed(): ignoring connection failure, already resolving.");
			return;
		} else if (signInClicked || autoSignIn ) {
			// Both triggers are used up here. A later failure that follows neither the automatic
			// attempt at start-up nor startSignIn is only reported as logged out, with no
			// resolution attempted.
			autoSignIn = false;
			signInClicked = false;

			// Attempt to resolve the connection failure using BaseGameUtils.
			// The R.string.signin_other_error value should reference a generic
			// error string in your strings.xml file, such as "There was
			// an issue with sign-in, please try again later."
			resolvingError = BaseGameUtils.resolveConnectionFailure(this,
					apiClient, connectionResult,
					RequestCode.RC_SIGN_IN.ordinal(), getString(R.string.signin_other_error));
		}
	}

	/**
	 * これは関数呼び出しで使っている.
	 */
	public void c2jFunc(int command, int param1, int param2) {
		Log.d("Sleepymouse", String.format("c2jFunc( %d, %d, %d )", command, param1, param2));
		MessageType messageType = MessageType.fromOrdinal(command);
		switch( messageType )
		{
			// Every command falls through to default, so each one is queued to MainHandler
			// unchanged: command becomes msg.what, param1 becomes arg1, param2 becomes arg2.
			default:
				// create message object
				Message msg = Message.obtain(handler, command, param1, param2);
				
				// hand the task over to the message handler
				handler.sendMessage(msg);
		}
	}

	/**
	 * Returns the running activity instance.
	 */
	public static Object getActivity() {
		// This returns null until onCreate has run.
		return instance;
	}

	private final OnRequestReceivedListener requestReceivedListener = new GameRequestListener(this);

	private static class GameRequestListener implements OnRequestReceivedListener {
		final private Sleepymouse activity;

		GameRequestListener(Sleepymouse activity) {
			this.activity = activity;
		}

		/**
		 * This is executed if a new request arrives while the app is running
		 * in the foreground.
		 */
		public void onRequestReceived(GameRequest request) {
			// Reload the requests so the gift count stays current.
			activity.loadRequests();
		}

		/**
		 * This is executed if the app is not running in the foreground when a
		 * request arrives. The request will already have been added to the
		 * menu.
		 */
		public void onRequestRemoved(String s) {
			// nothing to do
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		RequestCode request = RequestCode.fromOrdinal(requestCode);
		// Request codes are RequestCode ordinals, so reordering RequestCode breaks the match with
		// the codes passed to startActivityForResult.
		switch( request ) {
		// The market visit is reported as 0 whatever resultCode is.
		case RC_GO_MARKET:
			// done the sendEvent
			sendEvent(MessageType.MSG_REVIEW, 0);
			break;
		case RC_BOAST:
			sendEvent(MessageType.MSG_BOAST, 0);
			break;
		case RC_SIGN_IN:
			Log.d("Sleepymouse", "onActivityResult with requestCode == RC_SIGN_IN, responseCode="
					+ resultCode + ", intent=" + data);
			signInClicked = false;
			resolvingError = false;
			if (resultCode == RESULT_OK) {
				// The problem was resolved; connect again.
				apiClient.connect();
			} else {
				// Bring up an error dialog to alert the user that sign-in failed.
				BaseGameUtils.showActivityResultError(
						this, requestCode, resultCode, R.string.signin_other_error);
			}
			break;
		case RC_SHOW_INBOX:
		    if (resultCode == Activity.RESULT_OK && data != null) {
		      // receive the requests chosen in the inbox
		      ArrayList<GameRequest> requests = Games.Requests.getGameRequestsFromInboxResponse(data);
		      promptGiftAcceptance(requests);
		    }
		    else {
		      Log.e("Sleepymouse", "Failed to process inbox result: resultCode = " + resultCode + ", data = "
		    		  + ( data == null ? "null" : "valid") );
			  sendEvent(MessageType.MSG_SHOW_GIFT, 0);
		    }

			// On RESULT_RECONNECT_REQUIRED the code above has already sent MSG_SHOW_GIFT 0,
			// because resultCode is not RESULT_OK. The logout is then reported as a second event.
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
				signInClicked = false;
				resolvingError = false;
				if( apiClient.isConnected() ) {
					apiClient.disconnect();
				}
				sendEvent(MessageType.MSG_GPLUS_LOGIN, 0);
			}
			else {
				// update the number of wrapped items
				loadRequests();
			}
			break;
		case RC_SEND_GIFT_CODE:
			// Exactly one MSG_SEND_GIFT result is sent per branch, and only RESULT_OK reports 1.
			switch( resultCode ) {
		      case RESULT_OK:
		      		// success
		    	  	sendToast(ToastType.TOAST_GIFT_SEND_SUCCESS);
					sendEvent(MessageType.MSG_SEND_GIFT, 1);
		          break;
		      case Activity.RESULT_CANCELED:
					sendEvent(MessageType.MSG_SEND_GIFT, 0);
		          // user canceled the intent
		          break;
		      case GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED:
					signInClicked = false;
					resolvingError = false;
					if( apiClient.isConnected() ) {
						apiClient.disconnect();
					}
					sendEvent(MessageType.MSG_SEND_GIFT, 0);
					sendEvent(MessageType.MSG_GPLUS_LOGIN, 0);
		          return;
		      case GamesActivityResultCodes.RESULT_SEND_REQUEST_FAILED:
		          // request failed
		    	  sendToast(ToastType.TOAST_SEND_GIFT_FAILED);
					sendEvent(MessageType.MSG_SEND_GIFT, 0);
		          break;
		      default:
					sendEvent(MessageType.MSG_SEND_GIFT, 0);
					break;
			   }
			break;
		case RC_SHOW_RANK:
			// The leaderboard screen is always reported as closed with -1, whatever resultCode is.
			sendEventValue(MessageType.MSG_SHOW_RANK.ordinal(), -1);
			if (resultCode == GamesActivityResultCodes.RESULT_RECONNECT_REQUIRED) {
				signInClicked = false;
				resolvingError = false;
				if( apiClient.isConnected() ) {
					apiClient.disconnect();
				}
				sendEvent(MessageType.MSG_GPLUS_LOGIN, 0);
			}
			break;
		default:
			// ignore unknown results
			break;
		}
	}


    private void showGiftToast(int toast_id, int gifts) {
		Toast toast = null;
		switch( ToastType.fromOrdinal(toast_id) ) {
		case TOAST_SEND_GIFT_FAILED:
			// sending failed
			toast = Toast.makeText(this, getString(R.string.send_gift_failed) ,Toast.LENGTH_SHORT);
			break;
		case TOAST_GIFT_SEND_SUCCESS:
			// successful state
			toast = Toast.makeText(this, getString(R.string.send_gifts_success), Toast.LENGTH_SHORT);
			break;
		case TOAST_EXPIRED_GIFT_DELETED:
			// gift expired
			toast = Toast.makeText(this, getString(R.string.expired_gift_deleted), Toast.LENGTH_SHORT);
			break;
		case TOAST_GIFT_RECEIVED:
			// successful state
			toast = Toast.makeText(this, String.format(getString(R.string.gift_received), gifts), Toast.LENGTH_SHORT);
			break;
		case TOAST_NEW_GIFT_RECEIVED:
			// successful state
			toast = Toast.makeText(this, getString(R.string.new_gift_received), Toast.LENGTH_SHORT);
			break;
		case TOAST_RECEIVE_GIFT_ERROR:
			// failed state
			toast = Toast.makeText(this, getString(R.string.receive_gift_error), Toast.LENGTH_SHORT);
			break;
		default:
			toast = null;
			break;
		}
		if( toast != null ) {
			// The toast is placed at the top of the screen, 60 pixels down.
			toast.setGravity(Gravity.TOP, 0, 60);
			toast.show();
		}
    }

    /**
     * Show a gift toast.
     */
	void sendToast(ToastType toast_id) {
		showGiftToast(toast_id.ordinal(), 0);
	}

	void sendToastWithValue(ToastType toast_id, int value) {
		showGiftToast(toast_id.ordinal(), value);
	}

	private void showGiftSendIntent(int type) {
		// Check we are connected to Play Services
		if( isSignedIn() ) {
			if( ! apiClient.isConnected() ) {
				Log.i("Sleepymouse", "Failed to show send intent, Google API client isn't connected!");
				return;
			}

			// Only a gift launches the send screen; any other type returns without reporting.
			switch( type ) {
			case GameRequest.TYPE_GIFT:
				String description = getString(R.string.send_gift_desc);

				// Launch the Gift Sending intent to allow user to select gifts to send.
				Intent sendIntent = Games.Requests.getSendIntent(apiClient, type, "".getBytes(), 1,
						icon, description);

				startActivityForResult(sendIntent, RequestCode.RC_SEND_GIFT_CODE.ordinal());
				break;
			default:
				break;
			}
		}
	}

    private Bitmap icon;

	String errorMessage(int err_no) {
		String result = "";
    	
		switch (err_no) {
		case 0:
			result = "Internal error";
			break;
		case 1:
			result = "Invalid request";
			break;
		case 2:
			result = "Network Error";
			break;
		case 3:
			result = "No fill";
			break;
		default:
			// ignore
			break;
		}
    	return result;
	}

	final void showPurchaseError(Message msg) {
		// arg1 is a PmErrorCode ordinal, and arg2 is formatted into the cannot_gift_time text.
		// Other codes show no dialog and post no event.
		PmErrorCode errorCode = PmErrorCode.fromOrdinal(msg.arg1);
		switch( errorCode ) {
		case PM_HP_LACK:
			showMessageDialog(getString(R.string.hp_lack), msg);
			break;
		case PM_CANNOT_GIFT_TIME:
			showMessageDialog(String.format(getString(R.string.cannot_gift_time), msg.arg2), msg);
			break;
		default:
			break;
		}
	}

	/**
	 * OK button of the auto time dialog quits the app.
	 */
	private static class QuitClickListener implements DialogInterface.OnClickListener {
		final Sleepymouse activity;
		QuitClickListener(Sleepymouse activity) {
			this.activity = activity;
		}
		public void onClick(DialogInterface dialog, int which) {
			activity.finish();
		}
	}


	/**
	 * Yes button accepts the requests.
	 */
	private static class ReceiveGiftsClickListener implements DialogInterface.OnClickListener {
		final Sleepymouse activity;
		private final ArrayList<GameRequest> requests;

		ReceiveGiftsClickListener(Sleepymouse activity, ArrayList<GameRequest> requests) {
			this.activity = activity;
			this.requests = requests;
		}
		public void onClick(DialogInterface dialog, int which) {
			activity.acceptRequests(requests);
		}
	}
	/**
	 * No button leaves the requests in the inbox.
	 */
	private static class DismissGiftClickListener implements DialogInterface.OnClickListener {
		final Sleepymouse activity;

		DismissGiftClickListener(Sleepymouse activity) {
			this.activity = activity;
		}
		public void onClick(DialogInterface dialog, int which) {
			// nothing to do
		}
	}

	private AlertDialog.Builder newDialogBuilder() {
		// create dialog event
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.app_name));
		// Dialogs cannot be closed with Back or by touching outside, so they end only through a
		// button. The button listeners are therefore the only places that report back to cocos2dx.
		builder.setCancelable(false);
		builder.setIcon(R.drawable.mouse_icon);

		return builder;
	}

	/***************************
	 * ADs
	 ***************************/
	private void setupBannerAd() {
		bannerAd = new AdView(instance);
		// Set the size of the banner
		bannerAd.setAdSize(AdSize.SMART_BANNER);
		bannerAd.setAdUnitId(getString(R.string.ad_unit_id_for_banner));
		bannerAd.setAdListener( this.adListener );
		// Make a LinearLayout to hold the AdView
		LinearLayout layout = new LinearLayout(instance);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(bannerAd);
		// Tell the activity to add the layout
		Cocos2dxActivity.mFrameLayout.addView(layout);
		
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		// Register the test devices
		adRequestBuilder.addTestDevice(AdRequest.DEVICE_ID_EMULATOR);
		adRequestBuilder.addTestDevice("A117EEB52D341DD237ED6FEB8AA74062");
		adRequestBuilder.addTestDevice("F3CFDF83C9B9A2124926299783BA5AF1");
		adRequestBuilder.addTestDevice("C637768538C213E5FE04ABD905F375C8");
		adRequestBuilder.addTestDevice("720AE08825DE33E84F893FEE9D7C4D91");
		adRequestBuilder.addTestDevice("B103073D5857F2D51CFD88CD460C560F");
		adRequestBuilder.addTestDevice("A6FAFDE158E61F1A3E8A780EA6E088C5");
		adRequestBuilder.addTestDevice("60F34C9E42D1F61F69C5283682647371");
		adRequestBuilder.addTestDevice("003288B77A70887B77D8731098FD5E4C");
		adRequestBuilder.addTestDevice("4E5E03849A28BB800FC4444CE3F3199E");
		adRequestBuilder.addTestDevice("9F0594D7453C31ECF9FE16769918B46C");
		adRequestBuilder.addTestDevice("E787E26EAD561EE6AA85217DD0A6AFC2");
		// Start loading the ad.
		bannerAd.loadAd(adRequestBuilder.build());
	}

	// The main object for banner AD
	AdView bannerAd;

	// Can the banner ad be load.
	boolean bannerReady = false;

	// Has the ad been shown.
	boolean adShown = false;

	// Is the banner currently on the screen?
	private boolean bannerActive = false;

	AdListener adListener = new AdStateListener(this);

	final void updateAdVisibility(Message msg) {
		boolean new_banner_status = (msg.arg1 != 0);
		// Nothing changes until bannerReady is true and the requested state differs from
		// bannerActive. An ignored request leaves bannerActive as it was, so repeating the same
		// request later still has an effect.
		if( bannerAd != null && bannerReady && bannerActive != new_banner_status ) { 
			if( new_banner_status ) {
				runOnUiThread( new ShowViewRunnable(this) );
			} else {
				runOnUiThread( new HideViewRunnable(this) );
			}
			// bannerActive is updated on this thread at once, while the view change itself runs
			// later on the UI thread.
			bannerActive = new_banner_status;
		}
		// The native side is answered whether or not the banner changed.
		postEvent(msg.what);
	}

	/***************************
	 * concurrent management
	 ***************************/
	private void postRunnable(Runnable runnable) {
		runOnGLThread(runnable);
	}

}
