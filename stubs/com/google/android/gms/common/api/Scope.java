// Stand-in for an OAuth scope that a client is built with.
package com.google.android.gms.common.api;

public final class Scope {
}
