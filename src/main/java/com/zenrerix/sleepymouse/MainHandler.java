/*
 * Dispatches Handler messages by reading msg.what as a MessageType ordinal and calling the
 * matching Sleepymouse.instance method with the message; MSG_REVIEW is the one case that passes no
 * argument.
 */
package com.zenrerix.sleepymouse;

import android.os.Handler;
import android.os.Message;

class MainHandler extends Handler
{
    @Override
    public void handleMessage(Message msg)
    {
        // msg.what must lie from 0 to 16, since fromOrdinal returns null outside that range and a
        // switch on null throws.
        switch ( MessageType.fromOrdinal(msg.what) )
        {
        case MSG_SHOW_AD:
            Sleepymouse.instance.updateAdVisibility(msg);
            break;
        case MSG_GPLUS_LOGIN:
            Sleepymouse.instance.updateSignIn(msg);
            break;
        case MSG_SHOW_RANK:
            Sleepymouse.instance.showRank(msg);
            break;
        case MSG_SUBMIT_SCORE:
            Sleepymouse.instance.submitScore(msg);
            break;
        case MSG_REVIEW:
            Sleepymouse.instance.openMarket();
            break;
        case MSG_QUIT:
            Sleepymouse.instance.showQuitDialog(msg);
            break;
        case MSG_SHOW_PM:
            Sleepymouse.instance.showPurchaseError(msg);
            break;
        case MSG_SHOW_TOAST:
            Sleepymouse.instance.showToast(msg);
            break;
        case MSG_BUY_ITEM:
            Sleepymouse.instance.showBuyPrompt(msg);
            break;
        case MSG_SHOW_GIFT:
            Sleepymouse.instance.showInbox(msg);
            break;
        case MSG_SEND_GIFT:
            Sleepymouse.instance.showSendGift(msg);
            break;
        case MSG_BOAST:
            Sleepymouse.instance.shareBoast(msg);
            break;
        case MSG_KEEP_SCREEN_ON:
        	Sleepymouse.instance.setKeepScreenOn(msg);
        	break;
        // The four J2C_* types have no case and fall through to here, doing nothing.
        default:
            break;
        }
    }
}
