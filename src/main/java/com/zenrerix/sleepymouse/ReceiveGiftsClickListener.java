/*
 * Dialog button handler that passes the gift list given at construction to owner.acceptRequests
 * when clicked.
 */
package com.zenrerix.sleepymouse;

import android.content.DialogInterface;

import java.util.ArrayList;

class ReceiveGiftsClickListener implements DialogInterface.OnClickListener
{
	final Sleepymouse owner;
	
    private final ArrayList gifts;
	
	ReceiveGiftsClickListener(Sleepymouse owner, ArrayList gifts) { this.owner = owner; this.gifts = gifts; }

    @Override
    public void onClick(DialogInterface dialog, int id)
    {
        owner.acceptRequests(gifts);
    }
}
