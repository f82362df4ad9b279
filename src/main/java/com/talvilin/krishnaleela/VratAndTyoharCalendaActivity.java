/*
 * Builds one styled button per entry of a month list at runtime and maps each click back to that
 * entry's index. An interstitial ad is loaded when the screen is created and shown on back press
 * once it has loaded. The static instance and interstitial fields connect the static ad methods to
 * the current activity.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

/**
 * Shows one button per entry of Constant.vratAndTyoharMonthList. A tap opens
 * ShowDatesOfMonthActivity with that entry's index.
 */
public class VratAndTyoharCalendaActivity extends Activity {
	/**
	 * The static loadInterstitialAd uses this for its application context; onCreate sets it just
	 * before that call.
	 */
	private static VratAndTyoharCalendaActivity instance;
	private static final String TAG = VratAndTyoharCalendaActivity.class.getName();
	/**
	 * Static, so it is shared and replaced on every loadInterstitialAd call.
	 */
	private static InterstitialAd interstitial;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityStorage.setVratAndTyoharCalendaActivity(this);
		instance = this;
		setContentView(R.layout.sharnamlayout);
		LinearLayout layout = (LinearLayout) findViewById(R.id.relativeLayoutSharnam);
		Cache.setGoogleAnalyticScreen("KrishnaLeela: VratAndTyoharCalendaActivity", getApplicationContext());
		// true keeps the fixed ad unit ID in loadInterstitialAd rather than the one from the
		// downloaded config.
		loadInterstitialAd(true);

		// The button count follows the array length; an empty list gives an empty screen.
		int numberofbuttontodisplay = Constant.vratAndTyoharMonthList.length;
		final Button[] allbuttons = new Button[numberofbuttontodisplay];
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("कृष्ण लीला");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

		for (int i = 0; i < numberofbuttontodisplay; i++) {
			allbuttons[i] = new Button(this);
			// Each id equals its index, which the click handler uses to get the index back.
			allbuttons[i].setId(i);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 2, 5, 2);
			// Only the last button gets a bottom margin of 30; with 12 entries that is i == 11.
			if(i == numberofbuttontodisplay - 1) {
				params.setMargins(5, 2, 5, 30);	
			}
			allbuttons[i].setLayoutParams(params);

			allbuttons[i].setAlpha(0.75f);
			allbuttons[i].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			allbuttons[i].setBackgroundResource(R.xml.mybutton);

			allbuttons[i].setPadding(5, 5, 5, 5);
			int textColor = Color.rgb(255, 255, 255);
			allbuttons[i].setTextColor(textColor);
			allbuttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

			// Add Button to LinearLayout
			layout.addView(allbuttons[i]);
			allbuttons[i].setText(Constant.vratAndTyoharMonthList[i]); 

			allbuttons[i].setVisibility(View.VISIBLE);
			allbuttons[i].setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// The ids run 0..n-1, so the matching k equals the clicked id; if nothing
					// matches, position stays 0.
					int position = 0;
					for(int k=0; k < Constant.vratAndTyoharMonthList.length;k++) {

						if(allbuttons[k].getId() == v.getId()){
							position = k;
						}
					}

					Intent myIntent = new Intent("com.talvilin.krishnaleela.ShowDatesOfMonthActivity");
					// The index is sent as a String extra, so the receiver has to parse it.
					myIntent.putExtra("position", ""+position);
					startActivity(myIntent);
				}
			});

		}
		
	}

	/**
	 * Returns false while no ad object exists or the ad has not finished loading.
	 */
	public static boolean isInterstitialAdLoaded() {
		if(interstitial != null) {
			if(interstitial.isLoaded()){
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}
	
	
	/**
	 * Callers check isInterstitialAdLoaded first, because interstitial stays null until
	 * loadInterstitialAd has created it.
	 */
	public static void displayInterstitial() {
		interstitial.show();
	}
	

	public static void loadInterstitialAd(boolean isStaticAdID) {

		String adID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		// The config ID is used only when isStaticAdID is false and Cache already holds a config.
		if(!isStaticAdID && Cache.getConfigObject() != null) {
			adID = Cache.getConfigObject().getAndroidAdMobInterstitial();
		}
			
		try {
			// Create the interstitial.
			interstitial = new InterstitialAd(instance.getApplicationContext());
			interstitial.setAdUnitId(adID);

			interstitial.setAdListener(new AdListener() {
				public void onAdLoaded() {

				}
				public void onAdClosed() {

				}
			});

			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		} catch(Exception e){
			// Any failure, including a null instance, is only logged; the method returns normally.
			Constant.sop(TAG, "Exception while loading interterestical ad mob loadInterstitialAd "+ 6);
		}
	}


	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// Show Interestitial ad if loaded
		if (VratAndTyoharCalendaActivity.isInterstitialAdLoaded()) {
			VratAndTyoharCalendaActivity.displayInterstitial();
		}
		finish();
	}
	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	public void onResume() {
		super.onResume();

	}
	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	@Override 
	public boolean onCreateOptionsMenu(Menu menu) { 

		AppUtils.sendToChooser(menu, this);
		// Returning true makes the menu filled by AppUtils.sendToChooser appear.
		return true; 
	} 

}
