/*
 * Runnable that makes the owner's banner visible; the first run also requests a layout pass.
 */
package com.zenrerix.sleepymouse;

import android.view.View;

class ShowViewRunnable implements Runnable
{
	final Sleepymouse owner;
	
	ShowViewRunnable(Sleepymouse owner) { this.owner = owner; }
	
    @Override
    public void run()
    {
        // adShown is shared with the owner; once it is true, later runs only change the
        // visibility.
        if(!owner.adShown){
            owner.bannerAd.requestLayout();
            owner.adShown = true;
        }
        owner.bannerAd.setVisibility(View.VISIBLE);
    }
}
