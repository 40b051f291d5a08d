// Stand-in for Google+: c is its API, d its login scope.
package com.google.android.gms.plus;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Scope;

public final class Plus {
	public static final Api c = new Api();
	public static final Scope d = new Scope();
}
