/*
 * Counts how many gift requests were accepted successfully and reports the count as a toast plus
 * an MSG_SHOW_GIFT event; only ids present in requestMap are counted.
 */
package com.zenrerix.sleepymouse;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.Requests;

import java.util.HashMap;
import java.util.Set;

class GiftReceiveCallback implements ResultCallback
{
	final Sleepymouse owner;
	
    /**
     * Raw map: ids are looked up as String keys and values are cast to GameRequest, so the caller
     * must fill it that way.
     */
    private final HashMap requestMap;

    GiftReceiveCallback(Sleepymouse owner, HashMap requestMap) { this.owner = owner; this.requestMap = requestMap; }
 
    @Override
    public void onResult(Result result) {
        this.onGiftListResult((Requests.UpdateRequestsResult) result);
    }
    
    public void onGiftListResult(Requests.UpdateRequestsResult results)
    {
        Set<String> resultsInfo = results.getRequestIds();
        
        int received = 0;
        
        for (String requestId : resultsInfo) {
            //if id matches
            if( requestMap.containsKey(requestId) ){
                // only requests whose update outcome is 0 (success) count
                if( results.getRequestOutcome(requestId) != 0 ) continue;
                
                GameRequest request = (GameRequest) requestMap.get(requestId);
                switch ( request.getType() ){
                case GameRequest.TYPE_GIFT:
                    // Example: if three ids come back and two are in the map with outcome 0, one a
                    // gift and one of another type, received ends at 1.
                    ++received;
                    break;
                }
            }
        }
        
        // A nonzero count sends the pair (1, received) and reloads requests; a zero count sends
        // MSG_SHOW_GIFT with 0 instead.
        if( received != 0 ){
            owner.sendToastWithValue(ToastType.TOAST_GIFT_RECEIVED, received);
            Sleepymouse.instance.sendEventPair(MessageType.MSG_SHOW_GIFT, 1, received);
            owner.loadRequests();
        } else {
            owner.sendToast(ToastType.TOAST_RECEIVE_GIFT_ERROR); //no gifts received
            Sleepymouse.instance.sendEvent(MessageType.MSG_SHOW_GIFT, 0);
        }
    }
}
