/*
 * Dialog "yes" handler that reports value 1 for its option through the shared Sleepymouse
 * instance, leaving the dialog to close by itself.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

class SelectYesClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	
    private final int option;

    SelectYesClickListener(Sleepymouse owner, int option) { this.owner = owner; this.option = option; }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEventValue(option, 1);
    }
}
