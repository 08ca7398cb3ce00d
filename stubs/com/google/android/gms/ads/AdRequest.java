// Stand-in for AdMob's ad request (no registry here serves AdMob): an empty request, as no ad is served.
package com.google.android.gms.ads;

public final class AdRequest {

	private AdRequest() {
	}

	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
