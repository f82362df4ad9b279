/*
 * Reads a "position" String extra and uses it to choose how many buttons to build from
 * Constant.numOfItemsinMandirKatha. Each button's title comes from the properties that
 * Cache.loadproperty loads for that position. A click opens DetailedStoryActivity with the
 * button's own index. Numbered Constant.sop calls trace each step of the build.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

public class VratKathaActivity extends Activity {
	private static final String TAG = VratKathaActivity.class.getName();

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ActivityStorage.setVratKathaActivity(this);
		setContentView(R.layout.secondlistlayout);
		Constant.sop(TAG, "secondlistlayout, "+ 1);
		LinearLayout layout = (LinearLayout) findViewById(R.id.relativeLayoutSecondList);
		Constant.sop(TAG, "secondlistlayout, "+ 2);
		Cache.setGoogleAnalyticScreen("KrishnaLeela: VratKathaActivity", getApplicationContext());
		Constant.sop(TAG, "secondlistlayout, "+ 5);
		Intent myCallingIntent = getIntent();
		// The extra has to be present and numeric; Integer.parseInt throws on null or non-digit
		// text, and onCreate fails.
		String position = myCallingIntent.getStringExtra("position");
		Constant.sop(TAG, "secondlistlayout, "+ 6 +" position="+ position);

		// For example, position "2" reads the third entry as the button count.
		final int numberofbuttontodisplay = Constant.numOfItemsinMandirKatha[Integer.parseInt(position)];
		Constant.sop(TAG, "secondlistlayout, "+ 7 +" numberofbuttontodisplay="+ numberofbuttontodisplay);
		final Button[] allbuttons = new Button[numberofbuttontodisplay];
		ActionBar actionBar = getActionBar();
		actionBar.setTitle("कृष्ण लीला");
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

		Constant.sop(TAG, "secondlistlayout, "+ 8 +" "+ allbuttons);
		for (int i = 0; i < numberofbuttontodisplay; i++) {
			Constant.sop(TAG, "secondlistlayout, "+ 9);
			allbuttons[i] = new Button(this);
			// Each id equals its index, so the click handler can find the index again.
			allbuttons[i].setId(i);
			Constant.sop(TAG, "secondlistlayout, "+ 10);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(5, 2, 5, 2);
			// Only the last button gets the 30 bottom margin, so it sits apart from the end of the
			// layout.
			if(i == numberofbuttontodisplay - 1) {
				params.setMargins(5, 2, 5, 30);	
			}

			Constant.sop(TAG, "secondlistlayout, "+ 11);
			allbuttons[i].setLayoutParams(params);

			allbuttons[i].setAlpha(0.75f);
			Constant.sop(TAG, "secondlistlayout, "+ 12);
			allbuttons[i].setGravity(Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL);
			Constant.sop(TAG, "secondlistlayout, "+ 13);
			allbuttons[i].setBackgroundResource(R.xml.mybutton);

			Constant.sop(TAG, "secondlistlayout, "+ 14);
			allbuttons[i].setPadding(5, 5, 5, 5);
			Constant.sop(TAG, "secondlistlayout, "+ 15);
			int textColor = Color.rgb(255, 255, 255);
			Constant.sop(TAG, "secondlistlayout, "+ 16);
			allbuttons[i].setTextColor(textColor);
			Constant.sop(TAG, "secondlistlayout, "+ 17);
			allbuttons[i].setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);

			Constant.sop(TAG, "secondlistlayout, "+ 18);
			// Add Button to LinearLayout
			layout.addView(allbuttons[i]);
			Constant.sop(TAG, "secondlistlayout, "+ 19);
			Constant.sop(TAG, "secondlistlayout, "+ 20);
			// Called on every pass with the same arguments, so Cache.titleProperty is loaded
			// before title i is read.
			Cache.loadproperty(getApplicationContext(), Integer.parseInt(position), 3);
			Constant.sop(TAG, "secondlistlayout, "+ 21);
			// Keys run "title0", "title1", … up to count minus one.
			allbuttons[i].setText(Cache.titleProperty.getProperty("title"+i)); 
			Constant.sop(TAG, "secondlistlayout, "+ 22);

			allbuttons[i].setVisibility(View.VISIBLE);
			allbuttons[i].setOnClickListener(new OnClickListener() {
				public void onClick(View v) {

					// This local position shadows the caller's String position and holds the
					// clicked button's index, defaulting to 0.
					int position = 0;
					for(int k=0; k < numberofbuttontodisplay ;k++) {

						if(allbuttons[k].getId() == v.getId()){
							position = k;
							Constant.sop(TAG, "secondlistlayout, "+ 12 +", position="+ position);
						}
					}

					Intent myIntent = new Intent("com.talvilin.krishnaleela.DetailedStoryActivity");
					// Only the button index goes forward; the position this activity received is
					// not put in the Intent.
					myIntent.putExtra("position", ""+position);
					Constant.sop(TAG, "secondlistlayout, "+ 13 +", position="+ position);
					startActivity(myIntent);
					Constant.sop(TAG, "secondlistlayout, "+ 14 +",");

				}
			});			
		}
	}
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		// finish runs after super.onBackPressed.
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
