package com.zenrerix.sleepymouse;

import android.util.Log;

/**
 * Packs three ints so the j2cResult call can be handed over as a Runnable.
 */
class J2cResultRunnable implements Runnable
{
	final Sleepymouse owner;
    private final int resultCode;
    private final int resultValue;
    private final int resultExtra;
    
	J2cResultRunnable(Sleepymouse c, int c0, int c1, int c2) { owner = c; resultCode = c0; resultValue = c1; resultExtra = c2; }

    @Override
    public void run()
    {
        owner.j2cResult(resultCode, resultValue, resultExtra);
        // Logged after the call, so if j2cResult throws, nothing is logged.
        Log.d("Sleepymouse", 
            String.format( "j2cResult( %d,  %d, %d )", resultCode, resultValue, resultExtra ));
    }
}
