/*
 * Reacts to Play Games request changes by reloading the owner's request list, and also shows a
 * toast when a new gift arrives.
 */
package com.zenrerix.sleepymouse;

import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.games.request.OnRequestReceivedListener;

class GameRequestListener implements OnRequestReceivedListener {
	
	final Sleepymouse owner;
	
    GameRequestListener(Sleepymouse owner) { this.owner = owner; }
    
    @Override
    public void onRequestReceived(GameRequest request){
        switch ( request.getType() ){
        // Only gift requests react on arrival; any other request type is ignored here.
        case GameRequest.TYPE_GIFT:
        	owner.sendToast(ToastType.TOAST_NEW_GIFT_RECEIVED);
            owner.loadRequests();
            break;
        }
    }

    @Override
    public void onRequestRemoved(String requestId){
        // Every removal triggers a reload, whatever the request type.
        owner.loadRequests();
    }
}
