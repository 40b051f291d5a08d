/*
 * Runnable that makes the owner's banner ad invisible while keeping its layout space.
 */
package com.zenrerix.sleepymouse;

import android.view.View;

class HideViewRunnable implements Runnable
{
	final Sleepymouse owner;
	
	HideViewRunnable(Sleepymouse owner) { this.owner = owner; }

    @Override
    public void run()
    {
        owner.bannerAd.setVisibility(View.INVISIBLE);
    }
}
