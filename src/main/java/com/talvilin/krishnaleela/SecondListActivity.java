/*
 * Builds a vertical list of buttons at runtime for one entry of the main list. The "position"
 * string extra picks the button count from Constant.numOfItemsinsecondaryList and the property set
 * that Cache.loadproperty reads the labels from. Tapping button i starts the
 * "com.talvilin.krishnaleela.DetailedStoryActivity" action with "position" set to i as a string.
 * Before building the list, the activity registers itself with ActivityStorage and reports its
 * screen name to Cache.setGoogleAnalyticScreen.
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

public class SecondListActivity extends Activity {
	private static final String TAG = SecondListActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Store this activity in ActivityStorage
		ActivityStorage.setSecondListActivity(this);

		setContentView(R.layout.secondlistlayout);
		Constant.sop(TAG, "secondlistlayout, 1");

		// Every generated button is appended to this LinearLayout in index order.
		LinearLayout relativeLayoutSecondListObject = (LinearLayout) findViewById(R.id.relativeLayoutSecondList);
		Constant.sop(TAG, "secondlistlayout, 2");

		Cache.setGoogleAnalyticScreen("KrishnaLeela: SecondListActivity", getApplicationContext());
		Constant.sop(TAG, "secondlistlayout, 5");

		// Get the position of the button by which the user has opened the second list
		String position = getIntent().getStringExtra("position");

		Constant.sop(TAG, "secondlistlayout, 6 position=" + position);

		// Precondition: the starting intent must carry "position" as a decimal string within the
		// bounds of numOfItemsinsecondaryList; a missing extra makes Integer.parseInt throw.
		// SharnamActivity supplies this value from the tapped main-list row.
		final int numberofbuttontodisplay = Constant.numOfItemsinsecondaryList[Integer.parseInt(position)];

		Constant.sop(TAG, "secondlistlayout, 7 numberofbuttontodisplay=" + numberofbuttontodisplay);

		final Button[] allbuttons = new Button[numberofbuttontodisplay];

		ActionBar abar = getActionBar();
		abar.setTitle("कृष्ण लीला");
		abar.setDisplayShowTitleEnabled(true);
		abar.setDisplayShowHomeEnabled(true);
		abar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

		Constant.sop(TAG, "secondlistlayout, 8 " + allbuttons);

		for (int i = 0; i < numberofbuttontodisplay; i++) {
			Constant.sop(TAG, "secondlistlayout, 9");

			allbuttons[i] = new Button(this);

			// Ids equal the array index, 0 to n-1, which lets the click handler map a view back to
			// its index.
			allbuttons[i].setId(i);

			Constant.sop(TAG, "secondlistlayout, 10");

			LinearLayout.LayoutParams custombtnparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			custombtnparams.setMargins(5, 2, 5, 2);
			// Only the last button gets a 30 px bottom margin instead of 2, leaving space below
			// the list.
			if (i == numberofbuttontodisplay - 1) {
				custombtnparams.setMargins(5, 2, 5, 30);
			}
			Constant.sop(TAG, "secondlistlayout, 11");

			allbuttons[i].setLayoutParams(custombtnparams);

			// Every button is drawn at 75% opacity over the mybutton background set below.
			allbuttons[i].setAlpha((float).75);

			Constant.sop(TAG, "secondlistlayout, 12");

			allbuttons[i].setGravity(Gravity.CENTER);

			Constant.sop(TAG, "secondlistlayout, 13");

			allbuttons[i].setBackgroundResource(R.xml.mybutton);

			Constant.sop(TAG, "secondlistlayout, 14");

			allbuttons[i].setPadding(5, 5, 5, 5);

			Constant.sop(TAG, "secondlistlayout, 15");

			int textcolor = Color.rgb(255, 255, 255);

			Constant.sop(TAG, "secondlistlayout, 16");

			allbuttons[i].setTextColor(textcolor);

			Constant.sop(TAG, "secondlistlayout, 17");

			allbuttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

			Constant.sop(TAG, "secondlistlayout, 18");

			relativeLayoutSecondListObject.addView(allbuttons[i]);

			Constant.sop(TAG, "secondlistlayout, 19");

			// Read from properties
			Constant.sop(TAG, "secondlistlayout, 20");
			// Reloaded on every iteration with the same arguments, so each label is read right
			// after a fresh load for this position.
			Cache.loadproperty(getApplicationContext(), Integer.parseInt(position), 1);
			Constant.sop(TAG, "secondlistlayout, 21");

			// The label key is "title" followed by the index; for example, the fourth button reads
			// "title3".
			allbuttons[i].setText(Cache.titleProperty.getProperty("title" + i));

			Constant.sop(TAG, "secondlistlayout, 22");
			allbuttons[i].setVisibility(View.VISIBLE);

			// Add onclick listener to the button
			allbuttons[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					int position = 0;
					// Because ids equal indices, the matched index equals the clicked button's id.
					// Position stays 0 for an unmatched view.
					for (int i = 0; i < numberofbuttontodisplay; i++) {
						if (allbuttons[i].getId() == v.getId()) {
							position = i;
							Constant.sop(TAG, "secondlistlayout, 12, position=" + position);
						}
					}

					Intent main = new Intent("com.talvilin.krishnaleela.DetailedStoryActivity");
					// Only the index inside this list is passed; the main-list position this
					// screen received is not added to the intent.
					main.putExtra("position", "" + position);

					Constant.sop(TAG, "secondlistlayout, 13, position=" + position);
					startActivity(main);
					Constant.sop(TAG, "secondlistlayout, 14,");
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
