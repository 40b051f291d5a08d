// Stand-in for AdMob's ad request: the test devices that get test ads; a is the emulator.
package com.google.android.gms.ads;

import java.util.HashSet;
import java.util.Set;

public final class AdRequest {
	public static final String a = "EMULATOR";

	final Set<String> testDevices;

	AdRequest(Set<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final Set<String> testDevices = new HashSet<String>();

		/** Adds a test device. */
		public Builder b(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		/** Builds the request. */
		public AdRequest a() {
			return new AdRequest(testDevices);
		}
	}
}
