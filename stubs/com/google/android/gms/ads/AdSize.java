// Stand-in for AdMob's ad sizes (no registry here serves AdMob): only the banner size the app asks for.
package com.google.android.gms.ads;

public final class AdSize {

	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
