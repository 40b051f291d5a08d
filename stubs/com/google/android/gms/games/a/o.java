// Stand-in for the result of a score load, as the top-level MyScoreCallback reads it: c() is the score.
package com.google.android.gms.games.a;

public interface o {
	e c();
}
