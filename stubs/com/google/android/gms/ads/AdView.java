// Stand-in for the AdMob banner view (no registry here serves AdMob): an empty view that serves no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	/**
	 * The size is dropped here; AdMob's view keeps it.
	 */
	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/** No ad service is reached, so nothing is ever loaded or shown. */
	public void loadAd(AdRequest adRequest) {
	}

	/** With no ad to show, the banner takes no room on the screen. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
