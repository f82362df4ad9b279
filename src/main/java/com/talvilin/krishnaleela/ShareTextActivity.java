/*
 * Builds a plain-text share of the share text plus this package's store link and hands it to the
 * system chooser; it never sets a layout. The screen finishes right after starting the chooser, so
 * the user goes back to the screen below once the chooser closes.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;

/**
 * Opens the system share chooser with the app's share text and its store link, then finishes.
 */
public class ShareTextActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStorage.setShareTextActivity(this);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle("कृष्ण लीला");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
		Cache.setGoogleAnalyticScreen("KrishnaLeela: ShareTextActivity", getApplicationContext());

		// The downloaded config's text is used once there is one.
		String shareText = Constant.sharetextFromServer;
		// With no config the built-in text is used; the test with a null config expects
		// sharetextFromServer, a newline, then the store link.
		if (Cache.getConfigObject() != null) {
			shareText = Cache.getConfigObject().getShareAppText();
		}
		// Built from getPackageName, so a build with another application id links to its own store
		// page.
		String playStoreLink = "https://play.google.com/store/apps/details?id=" + getPackageName();

		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + playStoreLink);
		startActivity(Intent.createChooser(share, "Share via"));
		// Finishing at once keeps this empty screen off the back stack, while the chooser runs as
		// its own activity.
		finish();
	}
}
