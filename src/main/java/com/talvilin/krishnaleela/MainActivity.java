/*
 * Hosts the tabbed reading screen. onCreate copies tab titles from the cached server config into
 * mainPageHeaders, sizes the static webViewPages array to match, and builds one action-bar tab and
 * one pager page per title. Each page fragment inflates a WebView, stores it at its index in
 * webViewPages, and loads that tab's URL; page scripts can call a bridge named Android to share
 * page text. Back first walks the current WebView's history, then blanks every page and either
 * shows an interstitial ad, whose close finishes the activity, or finishes at once. The static
 * fields, including instance, are shared with the nested static classes, so onCreate must run
 * first.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.talvilin.bean.TabInfo;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.network.NetworkStatus;
import com.talvilin.util.AppUtils;
import com.galvivik.ad.TalviLinAd;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MainActivity extends FragmentActivity implements ActionBar.TabListener {
	private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * Indexed by tab position. A slot stays null until that tab's fragment view is created, and
	 * back() sets it to null again. It is static so the static fragment class can fill it.
	 */
	private static WebView[] webViewPages;	
	private static AdView adView;
	private static InterstitialAd interstitial;
	/**
	 * Number of tabs in the config. It stays 0 when no config or tab list is cached, which leaves
	 * the pager empty.
	 */
	private static int tablength;
	/**
	 * Tab titles in config order. The adapter reads both its count and its titles from here, so
	 * this must be filled before the adapter is attached.
	 */
	private static String[] mainPageHeaders;
	
	// app instance
	static MainActivity instance;
	private static final String TAG = MainActivity.class.getName();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		ActivityStorage.setMainActivity(this);
		// Set before any fragment, ad or dialog code runs, because that code uses the static
		// instance as its context.
		instance=this;
		Constant.sop(TAG, "MainActivity, 2");
		
		 	// Reset before parsing because statics outlive a single activity instance. A missing
		 	// config then gives zero tabs instead of values left from an earlier launch.
		 	tablength=0;
		 	mainPageHeaders = new String[0];
		 	// Any exception here is only logged. If it happens after tablength is set, both arrays
		 	// keep that length.
		 	try{
		 		// Create all fragment details.
			      if(Cache.getConfigObject()!= null){
			    	  ArrayList<TabInfo> tabList=  Cache.getConfigObject().getTabList();
			    	  if(tabList !=null){
			    			Constant.sop(TAG, "MainActivity, 4");
							tablength=tabList.size();
					        Constant.sop(TAG, "MainActivity, 5");
					        mainPageHeaders = new String[tablength];
					        Constant.sop(TAG, "MainActivity, 6");
					        
					        for( int i=0; i <tablength; i++){
					        	mainPageHeaders[i]=tabList.get(i).getTitle();
					        }
			    	  }
			      }
		 		
		 	}catch(Exception e){
		 		Constant.sop(TAG, "Error while creating tabs, 7");
		 	}
			
		 	// Sized from tablength so that slot i matches pager position i. With zero tabs the
		 	// array is empty, and onBackPressed goes straight to back().
		 	webViewPages= new WebView[tablength];

	        // Passing false makes the interstitial use the ad unit from the cached config when one
	        // is present.
	        loadInterstitialAd(false);
	        //Main AdMob integration
	        RelativeLayout layout2 = (RelativeLayout) findViewById(R.id.mainafooter);
	        // The returned view replaces the static adView, which onPause, onResume and onDestroy
	        // pause, resume and destroy.
	        adView = TalviLinAd.loadMainAdmob(adView, false, layout2, this.getApplicationContext());
	        
	        //Google Analytic calling 
	        Cache.setGoogleAnalyticScreen("KrishnaLeela: MainActivity",getApplicationContext());       
		
        // Create the adapter that will return a fragment for each of the sections
        // of the app.
        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());

        // Set up the action bar.
        final ActionBar actionBar = getActionBar();
        
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#BC3601")));
        actionBar.setTitle("कृष्ण लीला");
       
        // Shows the up affordance. onOptionsItemSelected handles every item, up included, as
        // back().
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setDisplayShowHomeEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayUseLogoEnabled(false);
        
        // Specify that we will be displaying tabs in the action bar.
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        // Set up the ViewPager, attaching the adapter and setting up a listener for when the
        // user swipes between sections.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        // The adapter is attached before the tab loop below, because that loop reads its count and
        // titles from the adapter.
        mViewPager.setAdapter(mAppSectionsPagerAdapter);
        mViewPager
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // When swiping between different app sections, select
                        // the corresponding tab.
                        actionBar.setSelectedNavigationItem(position);
                    }
                });

        // For each of the sections in the app, add a tab to the action bar.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
            // Create a tab with text corresponding to the page title defined
            // by the adapter.
            // Also specify this Activity object, which implements the
            // TabListener interface, as the
            // callback (listener) for when this tab is selected.
            actionBar.addTab(actionBar
                    .newTab()
                    .setText(mAppSectionsPagerAdapter.getPageTitle(i))
                    .setTabListener(this));
        }

		//checking for new version.
        try{
        	// This throws if the config is missing or the code is not an integer, and the empty
        	// catch then skips the prompt. Example: config code 5 with installed code 4 shows the
        	// dialog; config code 4 or lower does not.
        	int latestversionCode = Integer.parseInt(Cache.getConfigObject().getUpdatedVersionCode());
        	int currentversionCode=this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
        	if(latestversionCode > currentversionCode ){
        		showVersionDialogue();        			
        	}
        }
        catch(Exception e){}
				
	}	
	
	/**
	 * A {@link FragmentPagerAdapter} that returns a fragment corresponding to
	 * one of the sections/tabs/pages.
	 */
	public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// A new fragment is created on every call, and setPageIndex stores its position.
			LaunchpadSectionFragment l=new LaunchpadSectionFragment();
			l.setPageIndex(i);
			return l;
		}

		@Override
		public int getCount() {
			// Reads the static header array, so the page count equals the tab count from the last
			// onCreate.
			return mainPageHeaders.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return mainPageHeaders[position];
		}
	}

	/**
	 * A fragment that shows the web page of one tab.
	 */
	public static class LaunchpadSectionFragment extends Fragment {
		 int pageIndex=0;
		 public void setPageIndex(int pageIndex){
			 this.pageIndex=pageIndex;
			 // Kept in the arguments too, so that a fragment the system restores shows its own tab.
			 Bundle args = new Bundle();
			 args.putInt("i", pageIndex);
			 setArguments(args);
		 }
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// The index picks both the webViewPages slot and the config tab whose URL is loaded.
			pageIndex = getArguments().getInt("i");
			View rootView = null;
			// Any exception during setup is swallowed. The method then returns whatever rootView
			// holds, which is null if inflation itself failed.
			try { 
				rootView = inflater.inflate(R.layout.livescore,container, false);
				final View rootViewLiveScore=rootView;
				
				//init the webView field
				webViewPages[pageIndex] = (WebView) rootView.findViewById(R.id.PSWebView);
				// Exposes WebAppInterface to page scripts as Android. Scripts can only reach it
				// when JavaScript is enabled below.
				webViewPages[pageIndex].addJavascriptInterface(new WebAppInterface(instance), "Android");

				// init the progress bar
				final ProgressBar progressBarLiveScore = (ProgressBar) rootView.findViewById(R.id.PSProgressBar);

				//if web java script is enabled 
				if(Cache.getConfigObject().getEnableWebJavaScript().equals("true")){
					// Only the exact string true enables scripts. Any other config value,
					// including True, turns them off.
					webViewPages[pageIndex].getSettings().setJavaScriptEnabled(true);
				}else{
					webViewPages[pageIndex].getSettings().setJavaScriptEnabled(false);
				}
					            	  
				// Page scripts cannot open new windows by themselves.
				webViewPages[pageIndex].getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
			
				//disable caching
				webViewPages[pageIndex].getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			
				// set the chrome client
				webViewPages[pageIndex].setWebChromeClient(new WebChromeClient());
				webViewPages[pageIndex].setHorizontalScrollBarEnabled(false);

				// set the web client for callback			
				webViewPages[pageIndex].setWebViewClient(new WebViewClient() {
					@Override
					public void onPageStarted(WebView view, String url,	Bitmap favicon) {
						progressBarLiveScore.setVisibility(View.VISIBLE);	
					}

					@Override
					public void onPageFinished(WebView view, String url) {
						progressBarLiveScore.setVisibility(View.GONE);
						// The WebView is made visible only if the network is up when loading
						// finishes. Otherwise it keeps the visibility the layout gives it.
						if(NetworkStatus.isInternetAvailable(instance)){
							rootViewLiveScore.findViewById(R.id.PSWebView).setVisibility(View.VISIBLE);
						}
					}

					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Every link, including ones to other sites, loads inside this same
						// WebView. Returning true stops the system from handing the URL to another
						// app.
						if (url != null) {
							view.loadUrl(url);
						}
						return true;
					}
					
					
					@Override
					public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
						super.onReceivedError(view, errorCode, description, failingUrl);
					}
				});
				// Tab position i maps to the i-th TabInfo, the same order used for the titles.
				String urlString = Cache.getConfigObject().getTabList().get(pageIndex).getUrl();
				// loading mainUrlString url data.
				webViewPages[pageIndex].loadUrl(urlString);
				
			}
			catch(Exception e){}
			return rootView;
		}
		
	}
	
	//webView interface.
	
	 public static class WebAppInterface {
	        Context mContext;

	        /** Instantiate the interface and set the context */
	        WebAppInterface(Context c) {
	            mContext = c;
	        }

	        /** Share the content of the web page */
	        @JavascriptInterface
	        public void showToast(String html) {
		    	// jsoup parses the HTML the page passes in. The text of div.entry-content is
		    	// appended after the configured share text and the store link, and the text of
		    	// h1.entry-title becomes the subject. If anything throws, the fallback shares the
		    	// configured text plus the link, with the configured text also used as the
		    	// subject.
		    	String playStoreLink="https://play.google.com/store/apps/details?id="+instance.getPackageName();			    	
		    	String shareText=Cache.getConfigObject().getShareAppText();
				try{
			    		Document doc=Jsoup.parse(html);
			    		Elements ele=doc.select("div.entry-content");
			    		// Html.fromHtml turns the selected markup into styled text, and toString
			    		// drops the styling, leaving plain text. An empty selection yields an
			    		// empty string.
			    		String content= Html.fromHtml(ele.toString()).toString();
			    		
			    		String title= Html.fromHtml(doc.select("h1.entry-title").toString()).toString();
			    		shareText=shareText+"\n\n"+playStoreLink+"\n\n"+content;
			    		share(title, shareText);
			    	}catch(Exception e){
			    		share(shareText,shareText+"\n\n"+playStoreLink);
			    	}	
	        	
	        	
	        }
	    }
	 /**
	  * Starts the chooser from the static instance, so it depends on MainActivity having been
	  * created.
	  */
	 private static void share(String title, String shareText) {
	    	Intent share = new Intent();
	    	share.setAction(Intent.ACTION_SEND);
	    	share.setType("text/plain");
	    	share.putExtra(Intent.EXTRA_TEXT, shareText);
	    	share.putExtra(Intent.EXTRA_SUBJECT, title);
	    	instance.startActivity(Intent.createChooser(share, "Share via"));
			
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the up button, is handled as back navigation.
		back();
		return true;
	}

	
	// call when interstitial ad activity load.. check for ad.. check also loadInterstitialAd(boolean isStatic)
	public static boolean isInterstitialAdLoaded(){
		// Returns false until loadInterstitialAd has created the ad and its request has finished
		// loading.
		if(interstitial != null)
			return interstitial.isLoaded();
		return false;
	}
	// Invoke displayInterstitial() when you are ready to display an interstitial.
	public static void displayInterstitial() {
	  // Callers check isInterstitialAdLoaded first, as back() does, because interstitial is null
	  // until loadInterstitialAd runs.
	  interstitial.show();
	}
	
	//Load interterestitial ad. //
	//first time isStatic should be false, if static is true then , it will use predefined value.
	// use interstitialAd.isLoaded() method to check interstitial.
	public static void loadInterstitialAd(boolean isStatic){
		// Default ad unit. It is kept when isStatic is true or when no config is cached.
		String adID="ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		if( isStatic == false ){
			if(Cache.getConfigObject()!= null){
				adID=Cache.getConfigObject().getAndroidAdMobInterstitial();
			}			
		}
		
		try{
		// Create the instance of Admob Interestitial
		interstitial = new InterstitialAd(instance.getApplicationContext());
	    interstitial.setAdUnitId(adID);
	    interstitial.setAdListener(new AdListener() {
	        @Override
	        public void onAdLoaded() {
	        }
	        
	        //add custom update to the custom listener
	        @Override
	        public void onAdClosed() {
	        	// Closing the ad finishes the activity, which completes the back path that showed
	        	// the ad.
	        	instance.callHomePage();
	        }
	    });
		//start load the ad.
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);
		
		}catch(Exception e){
			Constant.sop(TAG, "Exception while loading interterestical ad mob loadInterstitialAd 6");
		}

	}
	

	
	

	//ad mob events.
	@Override
	public void onPause() {
	    super.onPause();
	    // Guarded because adView is only assigned in onCreate.
	    if (adView != null) {
	    	adView.pause();
	    }
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
	 super.onResume();
	  if (adView != null) {
		  adView.resume();
	  }
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    if (adView != null) {
	    	adView.destroy();
	    }
	}
	
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		// When the given tab is selected, switch to the corresponding page in
		// the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
	@Override
	public void onBackPressed() {    
		// Example: on tab 1 with history, back moves that WebView one page back. On tab 1 with no
		// history, or when slot 1 is null after back(), the screen is left.
		int i= mViewPager.getCurrentItem();
		// The length check covers a pager position beyond the end of the array.
		if(i < webViewPages.length && webViewPages[i]!=null && webViewPages[i].canGoBack()==true){
			webViewPages[i].goBack();
		}else{
			back();
		}
	}
	
	private void back(){
		if(webViewPages!=null ){
			for(int j=0;j<webViewPages.length;j++){
				if(webViewPages[j]!=null){
					// Each page is blanked before its slot is set to null, so onBackPressed no
					// longer finds any history.
					webViewPages[j].loadUrl("about:blank");					
					webViewPages[j]=null;					
				}
			}
			
		}
		// With a loaded ad, finishing waits for the ad's onAdClosed. Otherwise the activity
		// finishes immediately.
		if(isInterstitialAdLoaded()){
			displayInterstitial();
		}
		else{
			this.callHomePage();
		}

	}
	
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Whatever AppUtils.sendToChooser adds, selecting any item runs back() through
        // onOptionsItemSelected.
        AppUtils.sendToChooser(menu,this);
        return true;
    }
    
    
    public void callHomePage(){
    	try{
			finish();
    	}
    	catch(Exception e){}
    }

	   private void showVersionDialogue(){
		  // Update opens this package's store page through a market URI. If no app handles that
		  // URI, ActivityNotFoundException is ignored and nothing happens. Skip only dismisses the
		  // dialog.
		  AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			builder.setTitle("कृष्ण लीला")
			       .setMessage("कृष्ण लीला एप्प का नया वर्शन आ गया है कृपया इसे Update App बटन पर क्लिक करके अपडेट कीजिए.")
			       .setCancelable(true)
			       .setIcon(R.drawable.icon)
			       .setPositiveButton("Update App", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			        	    Uri uri = Uri.parse("market://details?id=" + instance.getApplicationContext().getPackageName());
							Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
							dialog.cancel();
							 try{
						        	instance.startActivity(goToMarket);
								}
					        catch (ActivityNotFoundException e)
					        {
							      
					        }	
			           }
			       })
			       .setNegativeButton("Skip", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			                dialog.cancel();
			           }
			       });
			builder.create().show();
	    }
}
