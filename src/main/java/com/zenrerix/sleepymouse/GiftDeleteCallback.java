/*
 * Handles the outcome of updating a gift request: it shows a success or failure toast with the
 * stored request index, then sends MSG_SHOW_GIFT with 0 in either case.
 */
package com.zenrerix.sleepymouse;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.GamesStatusCodes;
import com.google.android.gms.games.request.Requests;

class GiftDeleteCallback implements ResultCallback
{
	final Sleepymouse owner;
	
    private final int requestIndex;
    
    GiftDeleteCallback(Sleepymouse owner, int requestIndex) { this.owner = owner; this.requestIndex = requestIndex; }
    
    @Override
    public void onResult(Result result) {
        this.onGiftDeleteResult((Requests.UpdateRequestsResult) result);
    }
    
    public void onGiftDeleteResult(Requests.UpdateRequestsResult results)
    {
        // A null result or any status other than STATUS_OK takes the error branch; only success
        // reloads the request list.
        if( results != null && results.getStatus().getStatusCode() == GamesStatusCodes.STATUS_OK ){
            owner.sendToastWithValue(ToastType.TOAST_EXPIRED_GIFT_DELETED, requestIndex);
            owner.loadRequests();
        } else {
            owner.sendToastWithValue(ToastType.TOAST_RECEIVE_GIFT_ERROR, requestIndex);
        }
        // Runs in both branches, after the toast.
        Sleepymouse.instance.sendEvent(MessageType.MSG_SHOW_GIFT, 0);
    }
}
