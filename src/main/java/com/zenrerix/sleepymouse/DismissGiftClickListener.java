/*
 * Dialog button handler that sends MSG_SHOW_GIFT with value 0, the same event the gift callbacks
 * send when no gift was taken.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class DismissGiftClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	
	DismissGiftClickListener(Sleepymouse owner) { this.owner = owner; }
	
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEvent(MessageType.MSG_SHOW_GIFT, 0);
    }
}
