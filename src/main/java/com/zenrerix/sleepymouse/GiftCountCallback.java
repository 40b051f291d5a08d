/*
 * Receives the result of a request load, counts the active gift requests through the owner, and
 * sends that count as a J2C_SET_GIFT_COUNT event.
 */
package com.zenrerix.sleepymouse;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.Requests;

class GiftCountCallback implements ResultCallback
{
	final Sleepymouse owner;
	
    GiftCountCallback(Sleepymouse owner) { this.owner = owner; }
    
    @Override
    public void onResult(Result result) {
        // This callback must only be attached to a call that yields a LoadRequestsResult, or this
        // cast throws ClassCastException.
        this.onGiftCountResult((Requests.LoadRequestsResult) result);
    }

    public void onGiftCountResult(Requests.LoadRequestsResult result)
    {
        int giftCount = owner.countActiveRequests( result.getRequests(GameRequest.TYPE_GIFT) );
        
        Sleepymouse.instance.sendEvent(MessageType.J2C_SET_GIFT_COUNT, giftCount);
    }
}
