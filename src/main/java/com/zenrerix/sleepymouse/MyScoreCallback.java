/*
 * Takes the loaded player score and, when one exists, sends its raw value as a J2C_SET_MY_SCORE
 * event; a null result or a missing score sends nothing.
 */
package com.zenrerix.sleepymouse;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.Leaderboards;

class MyScoreCallback implements ResultCallback
{
	final Sleepymouse owner;
	
    MyScoreCallback(Sleepymouse owner) { this.owner = owner; }

    @Override
    public void onResult(Result result) {
        this.onScoreResult((Leaderboards.LoadPlayerScoreResult) result);
    }
    
    public void onScoreResult( Leaderboards.LoadPlayerScoreResult result )
    {
        if ( result == null ) {
            return;
        }
        
        LeaderboardScore scoreData = result.getScore();
        if ( scoreData != null ) {
            // The cast to int keeps only the low 32 bits, so a raw score above Integer.MAX_VALUE
            // wraps around.
            int displayScore = (int)scoreData.getRawScore();

            Sleepymouse.instance.sendEvent(MessageType.J2C_SET_MY_SCORE, displayScore);
        }
    }
}
