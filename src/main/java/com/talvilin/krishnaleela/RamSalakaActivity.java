/*
 * Shows the introduction screen for the Ram Salaka questionnaire. onCreate sets up the action bar,
 * loads a banner into the footer, registers the activity with ActivityStorage, fills the title and
 * instruction text, and starts loading an interstitial. The button opens the table screen through
 * an action string. On back press, either the loaded interstitial is shown and its close listener
 * finishes the activity through the static instance, or the activity finishes at once. The
 * interstitial and instance fields are static, so each onCreate replaces them for every caller.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;
import com.galvivik.ad.TalviLinAd;

public class RamSalakaActivity extends Activity {
    private static final String TAG = RamSalakaActivity.class.getName();
    private AdView adView;
    private String title;
    private String content;
    /**
     * Points at the most recently created activity; the interstitial's close listener finishes
     * whichever activity this holds.
     */
    private static RamSalakaActivity instance;
    /**
     * Shared by the static ad methods and replaced on every loadInterstitialAd call.
     */
    private static InterstitialAd interstitial;
    private Button ramsalakaOpenButton;
    
    
    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ramsalakalayout);
        ActionBar actionBar = getActionBar();
        actionBar.setTitle("कृष्ण लीला");
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
        // Set before loadInterstitialAd runs, which takes its context from this static field;
        // if it were null there, the exception would be caught and no interstitial would load.
        instance = this;
        RelativeLayout layout = (RelativeLayout)findViewById(R.id.ramsalakafooter);
        // Keeps the AdView that TalviLinAd returns so onPause, onResume and onDestroy can pause,
        // resume and destroy it.
        adView = TalviLinAd.loadMainAdmob(adView, true, layout, getApplicationContext());
        ActivityStorage.setRamSalakaActivity(this);
        
        title="श्री राम शलाका प्रश्नावली";
        
        content="राम शलाका प्रश्नावली का परिचयः\n\n"+
        "रामशलाका प्रश्नावली तुलसीदास द्वारा रचित रामचरितमानस में आई है. तुलसीदास कहते हैं कि यदि किसी प्रश्न को लेकर अनिर्णय की स्थिति है तो उसपर प्रभु से संकेत मांगें.\n\n"+
        
        "आप कोई काम करना चाह रहे हैं लेकिन तय नहीं कर पा रहे कि क्या किया जाए, किया जाए भी या नहीं किया जाए, तो अपने मन की दुविधा भगवान श्रीराम को सौंप दें.\n\n"+
        
        "तुलसी कहते हैं श्रीराम का मन से स्मरण करते हुए उनसे राह सुझाने की प्रार्थना करनी चाहिए. रामशलाका प्रश्नावली प्रभु के संकेत दर्शाती है.\n\n"+
        
        "मन में प्रश्न सोच लें. फिर आंखें मूंदकर श्रद्धा से श्रीराम का नाम लेकर अपनी अंगुली शलाका के किसी एक खाने पर रख दें.\n\n"+
        
        "उससे एक चौपाई बन जाएगी. उस चौपाई में ही आपके प्रश्न का उत्तर छिपा है. राम शलाका की हर चौपाई में एक संकेत छुपा है.\n\n"+
        
        "तुलसीदास जी कहते हैं उसी संकेत के आधार पर आप निर्णय का विचार कर सकते हैं.";
        
        // Loading starts during onCreate so the ad has time to be ready before the user presses
        // back.
        loadInterstitialAd(false);
        
        TextView titleTextView  = (TextView) findViewById(R.id.title);
        titleTextView.setText(title);
        // The analytics screen name is the fixed prefix followed by the title.
        Cache.setGoogleAnalyticScreen("KrishnaLeela DS:="+title, getApplicationContext());
        
        TextView contentTextView = (TextView) findViewById(R.id.instruction);
        contentTextView.setText(content);
        
        ramsalakaOpenButton = (Button)findViewById(R.id.ram_salaka_button_for_table);
        ramsalakaOpenButton.setText("श्री राम शलाका प्रश्नावली खोलें");
        ramsalakaOpenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRamSalaka();
            }
        });
    }
    
    public void openRamSalaka(){
        // This is an implicit intent that names only an action. If no activity declares this
        // action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent("com.talvilin.krishnaleela.RamSalakaTableActivity");
        
        startActivity(intent);
    }
    
    @Override
    public void onBackPressed() {
    	super.onBackPressed();
    	// With a loaded ad, finishing is left to onAdClosed after the ad is dismissed; with no ad,
    	// the activity finishes directly.
    	if(isInterstitialAdLoaded()){
    	    displayInterstitial();
    	}else{
    	    callHomePage();
    	}
        
    }
    public void callHomePage(){
    	// Any exception thrown while finishing is swallowed.
    	try{
    	    this.finish();
    	}catch(Exception ex){
    	    
    	}
        
    }
    
    
    /** Called when the activity is paused by the system. */
    @Override
    public void onPause() {
        // adView is null when loadMainAdmob returned null, so each lifecycle method checks it
        // first.
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
        
    }
    
    /** Called when the activity comes back to the foreground. */
    @Override    
    public void onResume() {
        super.onResume();
        
        if (adView != null) {
            adView.resume();
        }
        
       
    }
    
    /** Called before the activity is destroyed. */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
       AppUtils.sendToChooser(menu, this);
        return true;
    }
    
    public static boolean isInterstitialAdLoaded(){
        // This returns false until loadInterstitialAd has created an interstitial.
        if(interstitial == null) return false;
        if( interstitial.isLoaded()){
            return true;
        }else{
            return false;
        }
    }
    
    public static void displayInterstitial(){
        // Callers must check isInterstitialAdLoaded first, because a null interstitial here throws
        // NullPointerException.
        interstitial.show();
    }
    public static void loadInterstitialAd(boolean test){
        String adID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";   
        try{
            // The ad is built with the application context taken from the static instance.
            interstitial = new InterstitialAd(instance.getApplicationContext());
            interstitial.setAdUnitId(adID);
            
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                }
                @Override
                public void onAdClosed(){
                    // Closing the ad finishes the activity held in instance.
                    instance.callHomePage();
                }
            });
            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().build();
            // Begin loading the interstitial.
            interstitial.loadAd(adRequest);
        }catch(Exception ex){
            // Failures are only logged. Because no ad ever reports loaded, back press then
            // finishes the activity without showing one.
            Constant.sop(TAG, "Exception while loading interterestical ad mob loadInterstitialAd 6");
        }
    }
}
