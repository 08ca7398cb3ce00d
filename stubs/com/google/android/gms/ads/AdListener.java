// Stand-in for AdMob's ad listener (no registry here serves AdMob): the stand-in ads never load, so it is never called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}
}
