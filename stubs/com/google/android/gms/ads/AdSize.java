// Stand-in for AdMob's ad sizes: the banner that fits the screen's width.
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();
}
