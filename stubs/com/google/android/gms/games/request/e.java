// Stand-in for the result of a request load, as the top-level GiftCountCallback reads it: a(type) gives
// the requests of that type.
package com.google.android.gms.games.request;

public interface e {
	GameRequestBuffer a(int type);
}
