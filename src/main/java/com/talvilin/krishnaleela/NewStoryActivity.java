/*
 * Splash screen that downloads the server configuration and then chooses the next screen. onCreate
 * checks the network and starts DownloadJSON. Its background step parses the JSON into a
 * ServerConfig with its tab list and stores it through Cache.setConfigObject, where MainActivity
 * later reads it. onPostExecute opens MainActivity on success or shows a dialog leading to
 * SharnamActivity on failure, unless back was pressed first. Cache.isErrorInDownload,
 * isDownloadCancelled and the static instance are shared by the UI thread, the task and the
 * dialog.
 */
package com.talvilin.krishnaleela;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvilin.bean.ServerConfig;
import com.talvilin.bean.TabInfo;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.network.JSONfunctions;
import com.talvilin.network.NetworkStatus;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewStoryActivity extends Activity {

	private JSONObject jsonobject;
	private JSONArray jsonarray;
	private static final String TAG = NewStoryActivity.class.getName();
	/**
	 * Set by onBackPressed so that a download finishing after the user left opens no screen.
	 * onCreate resets it.
	 */
	public static boolean isDownloadCancelled = false;
	
	private static ImageView imageview = null;
	private Animation rotateimage;
	/**
	 * Serves as the context for the static dialog method and gives it access to the navigation
	 * methods.
	 */
	private static NewStoryActivity instance;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newstorysplashscreenlayout);
		// Cleared so that an error flag from an earlier launch does not send this one to the
		// dialog.
		Cache.isErrorInDownload=false;
		NewStoryActivity.instance=this;
		isDownloadCancelled = false;

		ActivityStorage.setNewStoryActivity(this);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,	WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Without a network the task never starts, so the dialog is the only way forward.
		if (!NetworkStatus.isInternetAvailable(this.getApplicationContext())) {
			callDialogueWhenNetworkUnavailable("कृष्ण लीला",
					"इंटरनेट कनेक्शन टूटने के बावजूद भी अब आप कृष्ण लीला एप्प के चालीसा, आरती, भजन एवं मंत्र संग्रह को पढ़ सकते हैं.");
		} else {
			DownloadJSON dj = new DownloadJSON();
			dj.execute();
		}

		// Show then name and animate image
		try {
			rotateimage = AnimationUtils.loadAnimation(this,
					R.anim.custom_anim);
			imageview = (ImageView) findViewById(R.id.chakra);
			imageview.startAnimation(rotateimage);
		} catch (Exception e) {
			Toast.makeText(this.getApplicationContext(),
					"Exception:=" + e, Toast.LENGTH_LONG).show();
		}
	}

	private  class DownloadJSON extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			Cache.isErrorInDownload=false;
			// Download the server configuration
			try {
				jsonobject = JSONfunctions
						.getJSONfromURL(Constant.configUrl("https://config.example/app/mobile/krishnaleela/krishnaleelaconfig_ver2.txt"));
				// A null result counts as a failed download.
				if (jsonobject != null) {

					ServerConfig config = new ServerConfig();
					// Each get throws when its key is missing. The catch below then marks the
					// download failed and nothing is cached, so every key is required.
					config.setAndroidAdMob(jsonobject
							.get("androidAdMob").toString());
					config.setAndroidAdMobInterstitial(jsonobject.get(
							"androidAdMobInterstitial").toString());
					config.setAndroidAnalytic(jsonobject.get(
							"androidAnalytic").toString());
					config.setShareAppText(jsonobject.get(
							"shareAppText").toString());
					config.setEnableWebJavaScript(jsonobject.get(
							"enableWebJavaScript").toString());
					config.setUpdatedVersionCode(jsonobject.get(
							"updatedVersionCode").toString());
					
					

					jsonarray = jsonobject.getJSONArray("tabInfo");
					for (int i = 0; i < jsonarray.length(); i++) {
						jsonobject = jsonarray.getJSONObject(i);
						TabInfo tabInfo = new TabInfo();
						// get title and url
						tabInfo.setTitle(jsonobject.get("title").toString());
						tabInfo.setUrl(jsonobject.get("url").toString());
						// Tabs are added in array order, which becomes the tab order in
						// MainActivity.
						config.add(tabInfo);
					}

					// Cached only after every field and every tab has parsed.
					Cache.setConfigObject(config);

				} else {
					Cache.isErrorInDownload = true;
				}

			} catch (Throwable e) {
				// Catching Throwable means errors, and not just exceptions, are also recorded as a
				// failed download.
				Log.e("Exception while downloading server configuration: ",
						String.valueOf(e.getMessage()));
				Cache.isErrorInDownload=true;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void args) {
			if (rotateimage != null) {
				// Stops the splash animation whether or not the download succeeded.
				rotateimage.cancel();
			}

			if (!isDownloadCancelled) {
				if (Cache.isErrorInDownload) {
					callDialogueWhenNetworkUnavailable("कृष्ण लीला",
							"इंटरनेट कनेक्शन टूटने के बावजूद भी अब आप कृष्ण लीला एप्प के चालीसा, आरती, भजन एवं मंत्र संग्रह को पढ़ सकते हैं.");
				} else {
					callMainPage();
				} 
			}
		
		}

	}
	public void callMainPage(){
		// Finishing right after starting the next screen keeps back from returning to the splash.
		Intent intent = new Intent("com.talvilin.krishnaleela.MainActivity");
		startActivity(intent);
		finish();
	}	
	
	  public void callSharnamPage(){
		Intent intent = new Intent("com.talvilin.krishnaleela.SharnamActivity");
		startActivity(intent);
		finish(); 
	  }
	  
		private static void callDialogueWhenNetworkUnavailable(String error_title,
				String error_text) {

			// Both buttons lead to callSharnamPage. The later setCancelable(true) in the chain
			// overrides the false set here.
			AlertDialog.Builder builder = new AlertDialog.Builder(instance);
			builder.setCancelable(false);
			builder.setTitle(error_title)
					.setMessage(error_text)
					.setCancelable(true)
					.setIcon(R.drawable.icon)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.cancel();
							instance.callSharnamPage();

						}
					})
					.setNegativeButton("Continue",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
									instance.callSharnamPage();
								}
							});
			builder.create().show();
		}


	@Override
	public void onBackPressed() {
		// Marks the download as abandoned before the activity closes, so onPostExecute skips
		// navigation.
		isDownloadCancelled = true;
		super.onBackPressed();
	}
}
