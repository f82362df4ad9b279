package com.talvilin.krishnaleela;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.network.NetworkStatus;
import com.talvilin.util.AppUtils;
import com.galvivik.ad.TalviLinAd;

/**
 * One tab per entry of audioVideoTitle, each page a WebView loading the audioVideoUrl entry with
 * the same index. Both arrays must stay the same length.
 */
public class AudioVideoActivity extends FragmentActivity implements ActionBar.TabListener {
	private static final String TAG = AudioVideoActivity.class.getName();

	private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	private ViewPager mViewPager;
	static AudioVideoActivity instance;
	private static InterstitialAd interstitial;
	private static AdView adView;

	private static String[] audioVideoTitle = {
			"\u092f\u0947 \u0911\u0921\u093f\u092f\u094b/\u0935\u0940\u0921\u093f\u092f\u094b \u0939\u092e\u093e\u0930\u0940 \u0938\u0902\u092a\u0924\ufffd?\u0924\u093f \u0928\u0939\u0940\u0902 \u0939\u0948, \n\u0915\u093f\u0938\u0940 \u0915\u094b \u0906\u092a\u0924\ufffd?\u0924\u093f \u0939\u094b \u0924\u094b \u092c\u0924\u093e\ufffd?\u0902, \u0939\u092e \u0939\u091f\u093e \u0926\u0947\u0902\u0917\u0947."}; 
	private static String[] audioVideoUrl = {
			"http://media-content.example/app/?cat=46"};
	private static WebView[] webViewPages;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);

		ActivityStorage.setAudioVideoActivity(this);
		// Must run before loadInterstitialAd, which reads instance for the ad's context and for
		// the close callback.
		instance = this;

		Constant.sop(TAG, "AudioVideoActivity, 2");
		// Sized from the titles. Fragments store their WebView here by page index so onBackPressed
		// and back() can reach it.
		webViewPages = new WebView[audioVideoTitle.length];

		loadInterstitialAd(false);

		//Ads
		RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.mainafooter);
		adView = TalviLinAd.loadMainAdmob(adView, false, adLayout, getApplicationContext());
		
		Cache.setGoogleAnalyticScreen("KrishnaLeela: AudioVideoActivity", getApplicationContext());

		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(getSupportFragmentManager());

		final ActionBar actionBar = getActionBar();

		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
		actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color.parseColor("#BC3601")));
		actionBar.setTitle("कृष्ण लीला");

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);
		// Specify that we will be displaying tabs in the action bar.
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		// Set up the ViewPager, attaching the adapter and setting up a listener for when the
		// user swipes between sections.
		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// Keeps the tab in step when the user swipes. onTabSelected handles the tab-to-page
		// direction.
		mViewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// When swiping between different app sections, select the corresponding tab.
				// We can also use ActionBar.Tab#select() to do this if we have a reference to the
				// Tab.
				actionBar.setSelectedNavigationItem(position);
			}
		});

		// For each of the sections in the app, add a tab to the action bar.
		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			// Create a tab with text corresponding to the page title defined by the adapter.
			// Also specify this Activity object, which implements the TabListener interface, as the
			// callback (listener) for when this tab is selected.
			actionBar.addTab(
					actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}
	}

	// Checks whether an interstitial ad is loaded already.
	public static boolean isInterstitialAdLoaded() {
		// False before the first load finishes and whenever no interstitial has been created.
		return (interstitial != null && interstitial.isLoaded());
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		back();
		return true;
	}

	// Displays an interstitial ad. 
	public static void displayInterstitial() { 
		// Precondition: interstitial must be non-null. back() checks isInterstitialAdLoaded first.
		interstitial.show();
	}

	// Sets up an interstitial ad to be loaded. 
	public static void loadInterstitialAd(boolean shouldDisplayImmediately) {
		String adID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
		try {
			// Create and load an ad.
			interstitial = new InterstitialAd(AudioVideoActivity.instance.getApplicationContext());
			interstitial.setAdUnitId(adID); 
			
			// Return to the home page once the interstitial is closed.
			interstitial.setAdListener(new AdListener() { 
				public void onAdLoaded() { 
				}
				public void onAdClosed() { 
					// Closing the ad finishes whichever activity instance currently points to.
					instance.callHomePage(); 
				} 
			});
		
			// Create ad request 
			AdRequest adRequest = new AdRequest.Builder().build();
			
			// Begin loading the interstitial ad 
			interstitial.loadAd(adRequest);
		} catch(Exception e) {
			Constant.sop(TAG, "Exception while loading interterestical ad mob loadInterstitialAd 6");
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(adView != null) {
			adView.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if(adView != null) {
			adView.resume();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adView != null) {
			adView.destroy();
		}
	}




	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
		// When the given tab is selected, switch to the corresponding page in the ViewPager.
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction fragmentTransaction) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppUtils.sendToChooser(menu, this);
		return true;
	}



	@Override
	public void onBackPressed() {
		int currentPageIs = mViewPager.getCurrentItem();
		// The entry is null until that page's view is created, and after back() clears it. Page
		// history is unwound before leaving the activity.
		if(webViewPages[currentPageIs] != null && webViewPages[currentPageIs].canGoBack()) {
			webViewPages[currentPageIs].goBack();
		} else {
			back();
		}
	}

	/**
	 * Blanks and drops every WebView so the static array no longer holds them. It then shows a
	 * ready interstitial, whose close finishes the activity, or finishes at once.
	 */
	private void back() {
		if(webViewPages != null) {
			for(int i=0; i<webViewPages.length; i++) {
				if(webViewPages[i] != null) {
					webViewPages[i].loadUrl("about:blank");
					webViewPages[i] = null;
				}
			}
		}

		if(isInterstitialAdLoaded()) {
			displayInterstitial();
		} else {
			callHomePage();
		}
	}

	public void callHomePage() {
		try {
			finish();
		} catch(Exception e) {}
	}



	public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			// FragmentPagerAdapter calls getItem only when no fragment exists yet for that
			// position. The page index is handed over through setPageIndex; pageIndex stays 0 if it
			// is never called.
			LaunchpadSectionFragment l = new LaunchpadSectionFragment();
			l.setPageIndex(i);
			return l;
		}

		@Override
		public int getCount() {
			return audioVideoTitle.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return audioVideoTitle[position];
		}
	}



	public static class LaunchpadSectionFragment extends Fragment {
		int pageIndex;
		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		@SuppressLint("SetJavaScriptEnabled")
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View rootView = null;
			try {
				// An index outside the titles leaves rootView null.
				if(pageIndex >= 0 && pageIndex < audioVideoTitle.length) {
					rootView = inflater.inflate(R.layout.livescore, container, false);
					final View rootViewLiveScore = rootView;

					webViewPages[pageIndex] = (WebView) rootView.findViewById(R.id.PSWebView);
					final ProgressBar progressBarLiveScore = (ProgressBar) rootView.findViewById(R.id.PSProgressBar);

					// Scripts run but may not open windows. LOAD_NO_CACHE sends every load to the
					// network.
					webViewPages[pageIndex].getSettings().setJavaScriptEnabled(true);
					webViewPages[pageIndex].getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
					webViewPages[pageIndex].getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

					webViewPages[pageIndex].setWebChromeClient(new WebChromeClient());
					webViewPages[pageIndex].setHorizontalScrollBarEnabled(false);

					webViewPages[pageIndex].setWebViewClient(new WebViewClient() {
						@Override
						public void onPageStarted(WebView view, String url, Bitmap favicon) {
							progressBarLiveScore.setVisibility(View.VISIBLE);
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							progressBarLiveScore.setVisibility(View.GONE);
							// The WebView is shown only if the network is available when a page
							// finishes.
							if(NetworkStatus.isInternetAvailable(instance)) {
								rootViewLiveScore.findViewById(R.id.PSWebView).setVisibility(View.VISIBLE);
							}
						}

						@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							// Keeps all navigation inside this WebView. Returning true cancels the
							// original load, so the explicit loadUrl takes its place.
							if(url != null) { view.loadUrl(url); }
							return true;
						}

						@Override
						public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
							super.onReceivedError(view, errorCode, description, failingUrl);
						}
					});
					webViewPages[pageIndex].loadUrl(audioVideoUrl[pageIndex]);
				}
			} catch(Exception e) {}
			return rootView;
		}
	}
}
