/*
 * Dialog button handler that sends MSG_QUIT with value 1 through the shared Sleepymouse instance.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class QuitClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	QuitClickListener(Sleepymouse owner) { this.owner = owner; }
	
	@Override
	public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEvent(MessageType.MSG_QUIT, 1);
    }
}
