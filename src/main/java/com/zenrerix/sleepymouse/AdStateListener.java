/*
 * Logs each banner ad lifecycle callback under the "Sleepymouse" tag, and marks the owner's banner
 * as ready once an ad loads.
 */
package com.zenrerix.sleepymouse;

import android.util.Log;

import com.google.android.gms.ads.AdListener;

class AdStateListener extends AdListener
{
	final Sleepymouse owner;
	AdStateListener(Sleepymouse owner) { this.owner = owner; }
	
    @Override
    public void onAdLoaded(){
        Log.d("Sleepymouse", "onAdLoaded");
        // Only a successful load sets this flag; a failed load and the other callbacks leave it
        // unchanged.
        owner.bannerReady = true;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.d("Sleepymouse", "onAdFailedToLoad: " + owner.errorMessage(errorCode) );
    }

    @Override
    public void onAdOpened() {
        Log.d("Sleepymouse", "onAdOpened");
    }

    @Override
    public void onAdClosed() {
        Log.d("Sleepymouse", "onAdClosed");
    }

    @Override
    public void onAdLeftApplication() {
        Log.d("Sleepymouse", "onAdLeftApplication");
    }
}
