/*
 * Builds a smart-size AdMob banner, adds it to the given layout and starts loading an ad, taking
 * the ad unit ID from the cached config when allowed.
 */
package com.galvivik.ad;

import android.content.Context;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;

public class TalviLinAd {

	private static final String TAG = TalviLinAd.class.getName();

	/**
	 * Creates the banner and returns it; the caller keeps it in its adView field to pause, resume
	 * and destroy it.
	 */
	public static AdView loadMainAdmob(AdView adView, boolean nullconfig, RelativeLayout layoutAdView, Context context) {

		String adID = "ca-app-pub-0000000000000000/0000000000";

		// The cached config's ID replaces the literal only when nullconfig is false and a config
		// object exists.
		if (!nullconfig && Cache.getConfigObject() != null) {
			adID = Cache.getConfigObject().getAndroidAdMob();
		}

		try {
			adView = new AdView(context);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(adID);
			layoutAdView.addView(adView);	
			AdRequest adRequest = new AdRequest.Builder().build();
			adView.loadAd(adRequest);
		} catch (Exception e) {
			// Errors are only logged. The returned view is then the new one, or the passed-in one
			// if construction itself failed.
			Constant.sop(TAG, ", Exception while loading main ad mob loadMainAdmob 8, e=" + e);
		}
		return adView;
	}
	
	
}
