/*
 * Shows one story chosen by a string intent extra "position" and prepares an interstitial ad for
 * when the user leaves. onCreate sets the static instance, starts loading the ad, reads the title
 * and content for that index from the cached properties, fills two text views, reports the screen
 * to analytics and shows an image scaled to the screen width. The static ad methods depend on
 * instance, so onCreate must run before loadInterstitialAd is called from anywhere. On back press
 * the ad is shown only if it has finished loading, and the activity then closes.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

public class DetailedStoryActivity extends Activity {
    /**
     * Static so the static ad methods can reach the activity's application context; it is assigned
     * before loadInterstitialAd runs at creation.
     */
    public static DetailedStoryActivity instance;
    private static final String TAG = DetailedStoryActivity.class.getName();

    private String title;
    private String content;
    private int position;
    /**
     * Shared by every instance; each loadInterstitialAd call replaces it with a newly built ad.
     */
    private static InterstitialAd interstitial;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.detailstorylayout);

        // Any failure in this block, such as a missing or non-numeric extra, is swallowed, which
        // can leave the screen partly filled.
        try{
        //get the action bar
        ActionBar actionBar = getActionBar();
        actionBar.setTitle("कृष्ण लीला");
        instance = this;
        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#901301")));

        ActivityStorage.setDetailedStoryActivity(this);

        Intent i = getIntent();
        String id = i.getStringExtra("position");

        loadInterstitialAd(false);

        // The index picks the property keys: an extra of "3" reads "title3" and "content3".
        position = Integer.parseInt(id);
        title = Cache.titleProperty.getProperty("title"+position);
        content = Cache.contentProperty.getProperty("content"+position);

        TextView titleTextView = (TextView) findViewById(R.id.title);
        titleTextView.setText(title);

        Cache.setGoogleAnalyticScreen("KrishnaLeela DS:=" + title, getApplicationContext());

        TextView contentTextView = (TextView) findViewById(R.id.content);
        contentTextView.setText(content);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        ImageView iv = (ImageView) findViewById(R.id.bhagwanImageView);

        Bitmap bMap = BitmapFactory.decodeResource(getResources(), Cache.getImageId());
        // The image takes four fifths of the screen width at a 4:3 ratio, so a 1080 px screen
        // gives 1080 - 216 = 864 px wide and 864*3/4 = 648 px high.
        int bhagwanWidth = width - (width/5);
        int bhagwanHeight = (bhagwanWidth*3)/4;
        Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, bhagwanWidth, bhagwanHeight, true);
        iv.setImageBitmap(bMapScaled);

        }catch(Exception e){
        }
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
        // If loading has not finished, no ad is shown and the activity simply closes.
        if(isInterstitialAdLoaded())
            displayInterstitial();
		finish();
	}

    public void onPause() {
        super.onPause();

    }

    public void onResume() {
        super.onResume();

    }
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppUtils.sendToChooser(menu,this);

        return true;
    }

    /**
     * Returns false before any load call and while a request is still pending.
     */
    public static boolean isInterstitialAdLoaded(){
        return (interstitial!=null && interstitial.isLoaded());
    }

    /**
     * Callers must check isInterstitialAdLoaded first, because interstitial may still be null.
     */
    public static void displayInterstitial() {
        interstitial.show();
    }

    public static void loadInterstitialAd(boolean isStatic){
        String adID="ca-app-pub-0000000000000000/0000000000";
        // Passing true keeps the built-in unit id; otherwise the id from the cached config is used
        // when a config exists.
        if(!isStatic && Cache.getConfigObject() != null){
            adID = Cache.getConfigObject().getAndroidAdMobInterstitial();
        }

        // Any failure here is logged and not rethrown, so callers never see it.
        try{
            interstitial = new InterstitialAd(instance.getApplicationContext());
            interstitial.setAdUnitId(adID);
            interstitial.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }
            public void onAdClosed(){
            }});

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }catch(Exception e ){
            Constant.sop(TAG,"Exception while loading interterestical ad mob loadInterstitialAd 6");
        }

    }


}
