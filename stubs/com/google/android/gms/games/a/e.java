// Stand-in for a leaderboard score, as the top-level MyScoreCallback reads it: e() is its value.
package com.google.android.gms.games.a;

public interface e {
	long e();
}
