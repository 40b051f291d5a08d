/*
 * Dialog "yes" handler that reports value 1 for its option through the shared Sleepymouse
 * instance; unlike the "no" handler, it does not cancel the dialog itself.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class ConfirmYesClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	
    private final int option;

    ConfirmYesClickListener(Sleepymouse owner, int option) { this.owner = owner; this.option = option; }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEventValue(option, 1);
    }
}
