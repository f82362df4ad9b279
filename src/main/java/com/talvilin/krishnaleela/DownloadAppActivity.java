/*
 * Shows a tabbed screen whose single page is a WebView loading a remote list of apps, with a
 * JavaScript bridge that lets the page share content or open a store listing. onCreate sets the
 * static instance and sizes webViewPages to the number of titles. It then starts the interstitial
 * and banner ads and links the action-bar tabs and the ViewPager in both directions. Each fragment
 * builds its WebView into the shared array, and link clicks on other hosts are passed to other
 * apps. Back first steps through the current page's history. When there is none left, back()
 * blanks and drops every WebView, then shows the interstitial, whose close handler finishes the
 * activity, or finishes at once. Fragments, the bridge and the ad listener all use the static
 * fields, so onCreate must run first.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.ActivityNotFoundException;
import android.content.Context;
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
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.network.NetworkStatus;
import com.galvivik.ad.TalviLinAd;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

/**
 * Shows a tabbed page of devotional apps that can be installed from the store.
 */
public class DownloadAppActivity extends FragmentActivity implements
		ActionBar.TabListener {
    private static final String TAG = DownloadAppActivity.class.getName();

    /**
     * Replaced on each loadInterstitialAd call; its close listener finishes the activity through
     * instance.
     */
    private static InterstitialAd interstitial;
	/**
	 * Set in onCreate and read by the fragments, the JavaScript bridge, the share helpers and the
	 * ad listener.
	 */
	static DownloadAppActivity instance;
    /**
     * Banner ad in the footer layout; it is paused, resumed and destroyed along with the
     * activity's lifecycle.
     */
    private static AdView adView;

	/**
	 * Makes one new fragment per title and passes the position as its page index, so the title and
	 * URL arrays must keep the same length.
	 */
	public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {

		public AppSectionsPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int i) {
			LaunchpadSectionFragment fragment = new LaunchpadSectionFragment();
			fragment.setPageIndex(i);
			return fragment;
		}

		@Override
		public int getCount() {
			return downloadAppTitle.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return downloadAppTitle[position];
		}
	}

	/**
	 * Parallel to downloadAppUrl: index i gives the tab label, and the same index in the URL array
	 * gives the page it loads.
	 */
	private static String [] downloadAppTitle = new String[] {"भक्ति एप्प जो आप इनस्टॉल कर सकते हैं"};
    /**
     * Besides the first load, each entry's host decides which clicked links stay inside the
     * WebView.
     */
    private static String [] downloadAppUrl = new String [] {"http://devotional-apps.example/app/?page_id=4141"};
    private AppSectionsPagerAdapter mAppSectionsPagerAdapter;
	private ViewPager mViewPager;
	/**
	 * One slot per page. It is filled in onCreateView and cleared in back(); a null slot means the
	 * page is not built or has been released.
	 */
	private static WebView[] webViewPages;

	public static class LaunchpadSectionFragment extends Fragment {

		int pageIndex;

		public void setPageIndex(int pageIndex) {
			this.pageIndex = pageIndex;
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = null;
			try {

				// An index outside the title range builds nothing, and a null view is returned.
				if(pageIndex >= 0 && pageIndex < downloadAppTitle.length) {
					rootView = inflater.inflate(R.layout.livescore, container, false);
					final View rootViewLiveScore = rootView;
					// Stored in the shared array so onBackPressed and back() can reach this page's
					// history and release it.
					webViewPages[pageIndex] = ((WebView) rootView.findViewById(R.id.PSWebView));
					final ProgressBar progressBarLiveScore = (ProgressBar) rootView.findViewById(R.id.PSProgressBar);

					webViewPages[pageIndex].getSettings().setJavaScriptEnabled(true);
					webViewPages[pageIndex].getSettings().setJavaScriptCanOpenWindowsAutomatically(false);
					webViewPages[pageIndex].getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

					webViewPages[pageIndex].setWebChromeClient(new WebChromeClient());
					// Page scripts can call the @JavascriptInterface methods of WebAppInterface as
					// window.Android.
					webViewPages[pageIndex].addJavascriptInterface(
							new WebAppInterface(DownloadAppActivity.instance),
							"Android");
					webViewPages[pageIndex].setHorizontalScrollBarEnabled(
							false);
					webViewPages[pageIndex].setWebViewClient(new WebViewClient() {

						@Override
						public void onPageStarted(WebView view, String url,
								Bitmap favicon) {
							progressBarLiveScore.setVisibility(View.VISIBLE);
						}

						@Override
						public void onPageFinished(WebView view, String url) {
							// The WebView is made visible only when the network check passes;
							// otherwise it keeps the visibility set by the layout.
							progressBarLiveScore.setVisibility(View.GONE);
							if (NetworkStatus
									.isInternetAvailable(DownloadAppActivity.instance)) {
								// Make Web View Visible here
								rootViewLiveScore.findViewById(
										R.id.PSWebView).setVisibility(View.VISIBLE);
							}
						}

						@Override
						public boolean shouldOverrideUrlLoading(
								WebView view, String url) {
							// A link on the same host as this page's URL loads inside the view,
							// matched case-insensitively. Any other host goes to an ACTION_VIEW
							// intent and is ignored if no app can open it. Returning true means
							// the WebView never follows a link on its own, and a null URL does
							// nothing.
							if(url != null) {
								Uri target = Uri.parse(url);
								String homeHost = Uri.parse(downloadAppUrl[pageIndex]).getHost();
								if (homeHost != null && homeHost.equalsIgnoreCase(target.getHost())) {
									view.loadUrl(url);
								} else {
									try {
										view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
									} catch (ActivityNotFoundException anfe) {
									}
								}
							}
							return true;
						}

						@Override
						public void onReceivedError(WebView view,
								int errorCode, String description,
								String failingUrl) {
							super.onReceivedError(view, errorCode,
									description, failingUrl);
						}
					});

					webViewPages[pageIndex].loadUrl(downloadAppUrl[pageIndex]);

				}
			} catch (Exception e) {
				
			}
			// Null if inflation threw or the index was out of range, because the exception is
			// swallowed above.
			return rootView;
		}
	}

	/**
	 * Bridge for page scripts; it holds the activity instance that was current when the fragment
	 * built its view.
	 */
	public static class WebAppInterface {
		Context mContext;

		/**
		 * Instantiate the interface and set the context
		 */
		WebAppInterface(Context c) {
			mContext = c;
		}

		/**
		 * Shares an image link, or the text of a page with the store link.
		 */
		@JavascriptInterface
		public void shareImageToAndroid(String type, String location) {
			// Built from this app's package name and added to every share.
			String playStoreLink = "https://play.google.com/store/apps/details?id="
					+ DownloadAppActivity.instance.getPackageName();
			// Type "1" treats location as an image URI to share. Any other type treats location as
			// page HTML: the div.entry-content text plus the server share text and the store link
			// become the body, and the h1.entry-title text becomes the subject.
			if (type.equals("1")) {
				shareImage(playStoreLink, location);
			} else {
                String stext="";
                try{
                    Document doc = Jsoup.parse(location);
                    Elements ele = doc.select("div.entry-content");
                    String content = Html.fromHtml(ele.toString()).toString();
                    String title = Html.fromHtml(doc.select("h1.entry-title").toString()).toString();
                    stext = content + Constant.sharetextFromServer + "\n" + playStoreLink;
                    share(title,stext);
                }catch(Exception e){
                    // If parsing fails before stext is built, the subject is empty and the body is
                    // just the store link.
                    share(stext, playStoreLink);
                }
			}
		}

        @JavascriptInterface
        public void downloadappToAndroid(String packageName , String appName) {
            try {
                // Tries the store app's market scheme first. If no app handles it, it opens the
                // web listing instead, and a failure there is not caught.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" +packageName)));
            } catch (ActivityNotFoundException anfe) {
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        }

	}

	/**
	 * Sends plain text through a chooser started from instance, so onCreate must already have run.
	 */
	private static void share(String title, String text) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, text);
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, title);


		instance.startActivity(Intent.createChooser(
				sharingIntent, "Share via"));
	}

	/**
	 * The parsed image URI goes as the stream and the app link as text, through a chooser started
	 * from instance.
	 */
	private static void shareImage(String appLink, String imageUrl) {
		Intent sharingIntent = new Intent();
		sharingIntent.setAction(Intent.ACTION_SEND);
		sharingIntent.setType("image/*");

		Uri uri = Uri.parse(imageUrl);
		sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, appLink);

		instance.startActivity(Intent.createChooser(
				sharingIntent, "Share via"));
	}

    public static boolean isInterstitialAdLoaded(){
        return (interstitial!=null && interstitial.isLoaded());
    }

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainactivity);
		ActivityStorage.setDownloadAppActivity(this);
        instance = this;

        Constant.sop(TAG,"DownloadAppActivity, 2");
		// Sized before the adapter is created so that every fragment finds its slot ready.
		webViewPages = new WebView[downloadAppTitle.length];

        // Relies on instance being assigned just above, since loadInterstitialAd builds the ad
        // from it.
        loadInterstitialAd(false);

        RelativeLayout layout = (RelativeLayout) findViewById(R.id.mainafooter);
        adView = TalviLinAd.loadMainAdmob(adView,false,layout,getApplicationContext());

		Cache.setGoogleAnalyticScreen("KrishnaLeela: DownloadAppActivity",getApplicationContext());

		mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
				getSupportFragmentManager());
		final ActionBar actionBar = getActionBar();
        actionBar.setBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#901301")));
        actionBar.setStackedBackgroundDrawable(new ColorDrawable(Color
                .parseColor("#BC3601")));
        actionBar.setTitle("कृष्ण लीला");

		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setDisplayShowHomeEnabled(false);

		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayUseLogoEnabled(false);

		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

		mViewPager = (ViewPager) findViewById(R.id.pager);
		mViewPager.setAdapter(mAppSectionsPagerAdapter);
		// A swipe selects the matching tab, and onTabSelected moves the pager when a tab is
		// tapped, so the two stay in step.
		mViewPager
				.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						actionBar.setSelectedNavigationItem(position);
					}
				});

		for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
			actionBar.addTab(actionBar.newTab()
					.setText(mAppSectionsPagerAdapter.getPageTitle(i))
					.setTabListener(this));
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Every menu item, including the Up arrow, leaves the screen through the same path as a
		// final back press.
		back();
		return true;
	}

    /**
     * Callers must check isInterstitialAdLoaded first, because interstitial may still be null.
     */
    public static void  displayInterstitial() {
        interstitial.show();
    }


    public static void loadInterstitialAd(boolean isStatic){
        // The unit id is fixed here whatever the argument says.
        String adID="ca-app-pub-0000000000000000/0000000000";

        try{
            interstitial = new InterstitialAd(instance.getApplicationContext());
            interstitial.setAdUnitId(adID);
            interstitial.setAdListener(new AdListener() {
                public void onAdLoaded() {
                }
                public void onAdClosed(){
                    // Closing the ad finishes the activity, so when back() shows the ad, the
                    // screen ends only after the ad is dismissed.
                    instance.callHomePage();
                }});

            AdRequest adRequest = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest);
        }catch(Exception e ){
            Constant.sop(TAG,"Exception while loading interterestical ad mob loadInterstitialAd 6");
        }

    }

    public void onPause() {
        super.onPause();

        if (adView != null)
            adView.pause();
    }

    public void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }
    public void onDestroy() {
        super.onDestroy();

        if (adView != null)
            adView.destroy();
    }
	@Override
	public void onTabUnselected(android.app.ActionBar.Tab arg0,
			FragmentTransaction ft) {

	}

	@Override
	public void onTabSelected(android.app.ActionBar.Tab tab,
			FragmentTransaction ftr) {
		mViewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabReselected(android.app.ActionBar.Tab tab,
			FragmentTransaction ft) {

	}

	@Override
	public void onBackPressed() {
		// Checks only the page now on screen; its history is used before the screen is left.
		int i = mViewPager.getCurrentItem();
		if (DownloadAppActivity.webViewPages[i] != null
				&& DownloadAppActivity.webViewPages[i].canGoBack()) {
			DownloadAppActivity.webViewPages[i].goBack();
		} else {
			back();
		}
	}

	/**
	 * Loading a blank page before dropping each reference clears the remote content. Then the
	 * loaded ad is shown, and its close finishes the activity, or the activity finishes at once.
	 */
	private void back() {
		if (DownloadAppActivity.webViewPages != null) {
			for (int i = 0; i < DownloadAppActivity.webViewPages.length; i++) {
				if (DownloadAppActivity.webViewPages[i] != null) {
					DownloadAppActivity.webViewPages[i].loadUrl("about:blank");
					DownloadAppActivity.webViewPages[i] = null;
				}
			}
		}
        if(isInterstitialAdLoaded())
            displayInterstitial();
        else {
            callHomePage();
        }
	}

    /**
     * Only finishes the activity; any exception from finish is swallowed.
     */
    public void callHomePage(){
        try{
            finish();
        }catch (Exception e){
        }
    }
}
