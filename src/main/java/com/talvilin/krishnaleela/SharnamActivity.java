/*
 * Builds one button per entry of Constant.mainList inside the sharnam layout's LinearLayout, each
 * labelled with its entry. Tapping button i calls Cache.setImageId(0, i). It then starts the
 * "com.talvilin.krishnaleela.SecondListActivity" action with "position" set to i as a string,
 * which SecondListActivity parses to choose its list.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

public class SharnamActivity extends Activity {
	private static final String TAG = SharnamActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Store this activity in ActivityStorage
		ActivityStorage.setSharnamActivity(this);

		setContentView(R.layout.sharnamlayout);

		LinearLayout relativeLayoutSharnamObject = (LinearLayout) findViewById(R.id.relativeLayoutSharnam);
		Cache.setGoogleAnalyticScreen("KrishnaLeela: SharnamActivity",
				getApplicationContext());

		// set the number of buttons to be displayed
		final int numberofbuttontodisplay = Constant.mainList.length;

		final Button[] allbuttons = new Button[numberofbuttontodisplay];

		ActionBar abar = getActionBar();
		abar.setTitle("कृष्ण लीला");
		abar.setDisplayShowTitleEnabled(true);
		abar.setDisplayShowHomeEnabled(true);
		abar.setBackgroundDrawable(new ColorDrawable(Color
				.parseColor("#901301")));

		for (int i = 0; i < numberofbuttontodisplay; i++) {
			allbuttons[i] = new Button(this);

			// The id equals the index, so the click handler can recover which row was tapped.
			allbuttons[i].setId(i);

			LinearLayout.LayoutParams custombtnparams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			custombtnparams.setMargins(5, 2, 5, 2);
			// Only the last button gets 30 px of bottom margin instead of 2.
			if (i == numberofbuttontodisplay - 1) {
				custombtnparams.setMargins(5, 2, 5, 30);
			}
			allbuttons[i].setLayoutParams(custombtnparams);

			allbuttons[i].setAlpha((float) .75);

			allbuttons[i].setGravity(Gravity.CENTER);

			allbuttons[i].setBackgroundResource(R.xml.mybutton);

			allbuttons[i].setPadding(5, 5, 5, 5);

			int textcolor = Color.rgb(255, 255, 255);
			allbuttons[i].setTextColor(textcolor);

			allbuttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

			relativeLayoutSharnamObject.addView(allbuttons[i]);

			// Labels come straight from mainList; no properties are loaded on this screen.
			allbuttons[i].setText(Constant.mainList[i]);

			allbuttons[i].setVisibility(View.VISIBLE);

			// Add onclick listener to the button
			allbuttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = 0;
					// Scans buttons up to mainList's length; position stays 0 if no id matches.
					for (int i = 0; i < Constant.mainList.length; i++) {
						if (allbuttons[i].getId() == v.getId()) {
							position = i;
						}
					}

					Intent intent = new Intent(
							"com.talvilin.krishnaleela.SecondListActivity");
					intent.putExtra("position", "" + position);

					// Runs before startActivity, so the Cache value is already set when the next
					// screen is created.
					Cache.setImageId(0, position);

					startActivity(intent);
				}
			});
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppUtils.sendToChooser(menu, this);
		return true;
	}
}
