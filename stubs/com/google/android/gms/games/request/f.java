// Stand-in for the result of a request update, as the top-level gift callbacks read it: b() is the
// status, c() the ids, a(id) the outcome for one id, 0 when it succeeded.
package com.google.android.gms.games.request;

import com.google.android.gms.common.api.Status;

import java.util.Set;

public interface f {
	Status b();

	Set<String> c();

	int a(String requestId);
}
