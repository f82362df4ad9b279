/*
 * Shows a fixed text about the app's aim on the shared story layout, registering with
 * ActivityStorage and naming its screen to analytics on create. Apart from its texts and screen
 * name it matches OurMandaliActivity, and its menu also comes from AppUtils.sendToChooser.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.widget.TextView;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.util.AppUtils;

/**
 * Tells the aim of the app.
 */
public class TalviLinMotiveActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below, or they return null.
		setContentView(R.layout.detailstorylayout);
		ActivityStorage.setTalviLinMotiveActivity(this);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle("कृष्ण लीला");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
		Cache.setGoogleAnalyticScreen("KrishnaLeela: TalviLinMotiveActivity", getApplicationContext());

		((TextView) findViewById(R.id.title)).setText("हमारा उद्देश्य");
		((TextView) findViewById(R.id.content)).setText("कृष्ण लीला एप्प का उद्देश्य है कि भगवान श्रीकृष्ण की आरती, भजन, मंत्र, उनके मंदिरों की कथाएं और व्रत-त्योहारों की जानकारी हर भक्त तक सरल भाषा में, बिना मूल्य पहुंचे.\n\n"
				+ "इंटरनेट न होने पर भी संग्रह पढ़ा जा सकता है, ताकि भक्ति में कोई बाधा न आए.");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Adds the share item to the given menu; the menu tests expect it to carry a
		// ShareActionProvider with a plain-text intent.
		AppUtils.sendToChooser(menu, this);
		return true;
	}
}
