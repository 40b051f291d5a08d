package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

/**
 * Yes button of a choice dialog. It reports value 1 for the option fixed at construction.
 */
class SelectYesClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	
    private final int option;

    SelectYesClickListener(Sleepymouse c, int o) { owner = c; option = o; }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        Sleepymouse.instance.sendEventValue(option, 1);
    }
}
