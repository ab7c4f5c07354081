/*
 * Stand-in for the ad SDK's AdView: the ad service is not rebuilt here. It is an empty
 * LinearLayout, so that visibility and gravity work as on a real ad view; it shows nothing and
 * loadAd requests nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.widget.LinearLayout;

public class AdView extends LinearLayout {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}
}
