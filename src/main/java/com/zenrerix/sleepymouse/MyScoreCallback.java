package com.zenrerix.sleepymouse;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.a.e;
import com.google.android.gms.games.a.o;

class MyScoreCallback implements ResultCallback
{
	final Sleepymouse owner;
	
    MyScoreCallback( Sleepymouse c ){ owner = c; }

    @Override
    public void onResult(Result result) {
        this.onScoreResult((o) result);
    }
    
    public void onScoreResult( o result )
    {
        // With a null result or no score data, no event is sent.
        if ( result == null ) {
            return;
        }
        
        e scoreData = result.c();
        if ( scoreData != null ) {
            // Narrowed to int. A score outside int range does not survive the cast.
            int displayScore = (int)scoreData.e();

            Sleepymouse.instance.sendEvent(MessageType.J2C_SET_MY_SCORE, displayScore);
        }
    }
}
