/*
 * Inflates the options menu and gives its share action provider an intent carrying fixed Hindi
 * text that ends with a link.
 */
package com.talvilin.util;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.ShareCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ShareActionProvider;

import com.talvilin.krishnaleela.R;

public class AppUtils {
	
	/**
	 * The inflated menu must hold menu_item_share backed by a framework ShareActionProvider.
	 * Otherwise the item is null or the cast throws.
	 */
	public static void sendToChooser(Menu menu, Activity act) {
		act.getMenuInflater().inflate(R.menu.menufile, menu);
		MenuItem item = menu.findItem(R.id.menu_item_share);
		ShareActionProvider myShareActionProvider = (ShareActionProvider) item.getActionProvider();

		// Note that you can set/change the intent any time, say when the user has selected an image.

		String urlLink = "https://share.example/app";
		String yourShareText = "श्रीकृष्ण नटखट बाल-गोपाल हैं,  प्रेम के उत्कृष्ट स्वरूप हैं, संहारक हैं, रणछोड़ हैं, उद्धारकर्ता हैं, तत्वज्ञानी हैं, शूरवीर हैं, प्रखर राजनीतिज्ञ हैं. श्रीकृष्ण का पूरा जीवनचरित प्रेरक है. श्रीकृष्ण मंत्रों, संपूर्ण भगवद्गीता, कृष्ण रसामृत का आनंद लेने के लिए नीचे दिए लिंक से फ्री एप्प डाउनलोड करें “कृष्ण लीला”: \n" + urlLink;
		
		// The plain-text type lets any app that takes shared text receive the message, with the
		// link on its last line.
		Intent shareIntent = ShareCompat.IntentBuilder.from(act)
				  .setType("text/plain")
				  .setText(yourShareText)
				  .getIntent();

		myShareActionProvider.setShareIntent(shareIntent);		
	}
	
	
}
