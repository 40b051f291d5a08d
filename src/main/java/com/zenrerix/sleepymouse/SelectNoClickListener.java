/*
 * Dialog "no" handler that reports value 0 for its option through the shared Sleepymouse instance,
 * then cancels the dialog.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class SelectNoClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	private final int option;
	
	SelectNoClickListener(Sleepymouse owner, int option) { this.owner = owner; this.option = option; }
	
    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEventValue(option, 0);
        dialog.cancel();
    }
}
