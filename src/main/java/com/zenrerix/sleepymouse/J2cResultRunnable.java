/*
 * Packs an event, a result and an extra value so that owner.j2cResult can be called later by
 * whichever thread runs this; after the call it logs the three values.
 */
package com.zenrerix.sleepymouse;

import android.util.Log;

class J2cResultRunnable implements Runnable
{
	final Sleepymouse owner;
    private final int event;
    private final int result;
    private final int extra;
    
	J2cResultRunnable(Sleepymouse owner, int event, int result, int extra) { this.owner = owner; this.event = event; this.result = result; this.extra = extra; }

    @Override
    public void run()
    {
        owner.j2cResult(event, result, extra);
        Log.d("Sleepymouse", 
            String.format( "j2cResult( %d,  %d, %d )", event, result, extra ));
    }
}
