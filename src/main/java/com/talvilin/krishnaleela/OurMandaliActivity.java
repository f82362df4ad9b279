/*
 * Shows a fixed text about the makers on the shared story layout. On create it registers with
 * ActivityStorage and reports its screen name to analytics. The options menu is filled by
 * AppUtils.sendToChooser.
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
 * Tells who makes the app.
 */
public class OurMandaliActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detailstorylayout);
		// Registered so that ActivityStorage.closeAllActivity can finish this screen along with
		// the others.
		ActivityStorage.setOurMandaliActivity(this);

		ActionBar actionBar = getActionBar();
		actionBar.setTitle("कृष्ण लीला");
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
		Cache.setGoogleAnalyticScreen("KrishnaLeela: OurMandaliActivity", getApplicationContext());

		((TextView) findViewById(R.id.title)).setText("हमारी मंडली");
		((TextView) findViewById(R.id.content)).setText("हम श्रीकृष्ण के भक्तों की एक छोटी मंडली हैं. भक्ति साहित्य को मोबाइल पर सबके लिए सुलभ बनाना ही हमारी सेवा है.\n\n"
				+ "आपके सुझाव और जानकारियां हमें इस एप्प को बेहतर बनाने में मदद करती हैं; मुख्य पृष्ठ के \"सुझाव भेजें\" बटन से हमें लिखें.");
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppUtils.sendToChooser(menu, this);
		// Returning true makes the menu show; false would hide the share item.
		return true;
	}
}
