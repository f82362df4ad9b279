/*
 * Shows a splash screen with a spinning image while a JSON configuration is downloaded on a
 * background thread. The configuration is turned into a ServerConfig with its tab list and stored
 * in Cache. On success the app moves on to the main page. With no network, or when the download
 * fails, a dialog sends the user to the Sharnam page instead. The static instance,
 * isDownloadCancelled and Cache.isErrorInDownload carry state between onCreate, the dialog, the
 * back button and the AsyncTask callbacks.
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

public class ShrimadBhagwatGeeta extends Activity {



	/**
	 * The static dialog method uses this reference to build its AlertDialog and to open the next
	 * page; onCreate sets it before the dialog can first be shown.
	 */
	private static ShrimadBhagwatGeeta instance = null;
	private Animation rotateimage;
	private static ImageView imageview = null;
	private static final String TAG = ShrimadBhagwatGeeta.class.getName();
	/**
	 * onBackPressed sets this flag and onPostExecute reads it. onCreate resets it, so each new
	 * launch navigates again.
	 */
	public static boolean isDownloadCancelled = false;

	// Server Config
	private JSONObject jsonobject;
	private JSONArray jsonarray;
	
	@Override
	public void onCreate(Bundle savedInstanceState){
		// requestWindowFeature has to run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newstorysplashscreenlayout);
		// Cleared at startup so a failure left over from an earlier launch is not reported again.
		Cache.isErrorInDownload = false;
		// Assigned before the no-network branch below, which builds its dialog from instance.
		instance = this;
		isDownloadCancelled = false;
		ActivityStorage.setShriMadBhagwatGeetaActivity(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// With no connection no download is started and the dialog appears at once; the rotation
		// below still starts in both branches.
		if(!NetworkStatus.isInternetAvailable(getApplicationContext())) {
			callDialogueWhenNetworkUnavailable("कृष्ण लीला", "इंटरनेट कनेक्शन टूटने के बावजूद भी अब आप कृष्ण लीला एप्प के चालीसा, आरती, भजन एवं मंत्र संग्रह को पढ़ सकते हैं.");
		} else {
			DownloadJSON dj = new DownloadJSON();
			dj.execute();
		}
		
		try {
			rotateimage = AnimationUtils.loadAnimation(this, R.anim.custom_anim);
			imageview = 	(ImageView) findViewById(R.id.chakra);
			imageview.startAnimation(rotateimage);
		} catch(Exception e) {
			Toast.makeText(getApplicationContext(), "Exception:="+ e, Toast.LENGTH_LONG).show();
		}


	}
	
	/**
	 * Finishing the splash screen keeps the back button from returning to it.
	 */
	public void callMainPage() {
		Intent myIntent = new Intent("com.talvilin.krishnaleela.MainActivity");
		startActivity(myIntent);
		finish();
	}

	public void callSharnamPage() {
		Intent myIntent = new Intent("com.talvilin.krishnaleela.SharnamActivity");
		startActivity(myIntent);
		finish();

	}

	/**
	 * Both buttons do the same thing: close the dialog and open the Sharnam page. The
	 * setCancelable(true) later in the chain is the call that takes effect.
	 */
	private static void callDialogueWhenNetworkUnavailable(String error_title, String error_text) {

		AlertDialog.Builder builder = new AlertDialog.Builder(instance);
		builder.setCancelable(false);
		builder.setTitle(error_title)
		.setMessage(error_text).setCancelable(true)
		.setIcon(R.drawable.icon)
		.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				instance.callSharnamPage();
			}
		}).setNegativeButton("Continue", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
				instance.callSharnamPage();
			}
		});
		builder.create().show();

	}

	@Override
	public void onBackPressed() {
		// Set before super so that a download still running does not navigate once the user has
		// left.
		isDownloadCancelled = true;
		super.onBackPressed();
	}

	private class DownloadJSON extends AsyncTask<Void, Void, Void> {

		protected void onPreExecute() {
			super.onPreExecute();
			
		}

		/**
		 * Runs on a worker thread. Its result goes out through Cache and the error flag, not
		 * through the return value.
		 */
		protected Void doInBackground(Void... params) {
			Cache.isErrorInDownload = false;
			// Download Server Configuration file from cloud
			try {
				jsonobject = JSONfunctions.getJSONfromURL(Constant.configUrl("https://config-host.example/app/mobile/krishnaleela/krishnaleelaconfig_ver2.txt"));
				
				// A null response counts as a download error.
				if(jsonobject != null) {
					ServerConfig configObject = new ServerConfig();
					// get throws JSONException when a key is missing; the catch below then sets
					// the error flag and leaves Cache untouched.
					configObject.setAndroidAdMob(jsonobject.get("androidAdMob").toString());
					configObject.setAndroidAdMobInterstitial(jsonobject.get("androidAdMobInterstitial").toString());
					configObject.setAndroidAnalytic(jsonobject.get("androidAnalytic").toString());
					configObject.setShareAppText(jsonobject.get("shareAppText").toString());
					configObject.setEnableWebJavaScript(jsonobject.get("enableWebJavaScript").toString());
					configObject.setUpdatedVersionCode(jsonobject.get("updatedVersionCode").toString());
					
					// Tabs specific details extracting
					jsonarray = jsonobject.getJSONArray("tabShriMadBhagwatGeeta");
					for (int i = 0; i < jsonarray.length(); i++) {
						// jsonobject is reused for each tab entry, so after the loop it no longer
						// holds the top-level config.
						jsonobject = jsonarray.getJSONObject(i);
						TabInfo tabInfo = new TabInfo();
						tabInfo.setTitle(jsonobject.get("title").toString());
						tabInfo.setUrl(jsonobject.get("url").toString());
						configObject.add(tabInfo);
					}

					// Published only after every field and tab has parsed, so a partial config
					// never reaches Cache.
					Cache.setConfigObject(configObject);
					
				} else {
					Cache.isErrorInDownload = true;
				}
			} catch (Throwable e) {
				// String.valueOf guards against a null exception message.
				Log.e("Exception while downloading server configuration: ", String.valueOf(e.getMessage()));
				Cache.isErrorInDownload = true;
			}
			return null;
		}

		protected void onPostExecute(final Void args) {

			// Runs on the UI thread; the rotation stops even if the user already pressed back.
			if(rotateimage != null) {
				rotateimage.cancel();				
			}

			
			// The activity navigates only if back was not pressed during the download.
			if(!isDownloadCancelled) {
				if(Cache.isErrorInDownload) {
					callDialogueWhenNetworkUnavailable("कृष्ण लीला", "इंटरनेट कनेक्शन टूटने के बावजूद भी अब आप कृष्ण लीला एप्प के चालीसा, आरती, भजन एवं मंत्र संग्रह को पढ़ सकते हैं.");
				} else {
					callMainPage();
				}				
			}

		}
	}
}
