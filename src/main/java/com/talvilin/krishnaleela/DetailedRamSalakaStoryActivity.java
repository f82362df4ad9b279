/*
 * Shows one story as paged text with a scaled image and a banner ad, chosen by a "position" intent
 * extra. onCreate looks up the title and content for that index in the Cache properties, splits
 * the content into pages, shows page one and wires next and previous buttons that move a page
 * cursor. The cursor is a static field that every onCreate resets to 0, so all instances of the
 * activity share it. All of onCreate's steps sit in one try block, so an exception leaves the
 * later steps undone.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.util.AppUtils;
import com.galvivik.ad.TalviLinAd;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class DetailedRamSalakaStoryActivity  extends Activity {
	private static final String TAG = DetailedRamSalakaStoryActivity.class.getName();

	private int position;
	private String title, content;
	private TextView pagingTextView;
	static int wordCount = 0;
	/**
	 * Zero-based index into pages of the page now shown; the counter text displays it plus one.
	 */
	private static int pageTracker = 0;

	ArrayList<String> pages;
	Button nextButton, previousButton;
	private String contentToShow;
	private AdView adView;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ramsalakadetailstorylayout);

		pages = new ArrayList<String>();
		try {
			ActionBar actionBar = getActionBar();
			actionBar.setTitle("कृष्ण लीला");
			actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

			//Ads
			RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.dsssfooter);
			adView = TalviLinAd.loadMainAdmob(adView, true, adLayout, getApplicationContext());

			ActivityStorage.setDetailedRamSalakaStoryActivity(this);

			String id = getIntent().getStringExtra("position");
			// A missing or non-numeric extra makes parseInt throw, and the catch at the end
			// swallows it, skipping all remaining setup.
			position = Integer.parseInt(id);

			title = Cache.titleProperty.getProperty("title" + position);

			content = Cache.contentProperty.getProperty("content" + position);

			TextView titleTextView = (TextView) findViewById(R.id.title);
			titleTextView.setText(title);

			Cache.setGoogleAnalyticScreen("KrishnaLeela DS:="+title, getApplicationContext());

			final TextView contentTextView = (TextView) findViewById(R.id.content);
			splitIntoPages(content);
			// If content yields no tokens, pages is empty and get(0) throws, so the buttons never
			// get listeners.
			contentToShow = pages.get(0).toString();
			contentTextView.setText(contentToShow);
			pageTracker =0;

			pagingTextView = (TextView)findViewById(R.id.paginationTextView);
			pagingTextView.setText((1 ) + " / " + pages.size());

			nextButton = (Button) findViewById(R.id.nextButton);
			previousButton = (Button) findViewById(R.id.previousButton);


			DisplayMetrics dm = getResources().getDisplayMetrics();
			int width = dm.widthPixels;


			ImageView iv = (ImageView) findViewById(R.id.bhagwanImageView);
			Bitmap bMap = BitmapFactory.decodeResource(getResources(), Cache.getImageId());
			int bhagwanWidth = width;
			// The image is four fifths of the screen width with a 4:3 aspect; for example, a 1080
			// px screen gives 1080 - 216 = 864 wide and 3*864/4 = 648 high.
			bhagwanWidth = bhagwanWidth - (bhagwanWidth/5);
			int bhagwanHeight = (3 * bhagwanWidth) /4;
			Bitmap bMapScaled = Bitmap.createScaledBitmap(bMap, bhagwanWidth,  bhagwanHeight, true);
			iv.setImageBitmap(bMapScaled);

			nextButton.setOnClickListener( new View. OnClickListener() {
				public void onClick(View v) {

					int totalPages = pages.size(); 
					// Advances only while a later page exists; with 3 pages the cursor goes 0, 1,
					// 2, and further clicks then do nothing.
					if(pageTracker < totalPages-1 && totalPages > 1){
						pageTracker = pageTracker + 1;

						contentToShow = pages.get(pageTracker);
						contentTextView.setText(contentToShow); 
						pagingTextView.setText((pageTracker+1 ) + " / " + pages.size());
					}

				}});


			previousButton.setOnClickListener( new View. OnClickListener() {
				public void onClick(View v) {
					int totalPages = pages.size(); 
					// Steps back only from the second page or later, so the cursor never goes
					// below 0.
					if(pageTracker > 0 && pageTracker < totalPages){

						pageTracker = pageTracker - 1;

						contentToShow = pages.get(pageTracker);
						contentTextView.setText(contentToShow); 

						pagingTextView.setText((pageTracker+1) + " / " + pages.size());
					}


				}});

		} catch(Exception e) {}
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



	// Splits the text into pages; each of '*' and '&' acts as a delimiter.
	private void splitIntoPages(String textString) {
		try {
			// Runs of delimiters yield no empty tokens, so "a*&*b" and "a**b" both give the pages
			// "a" and "b". A null text throws and is caught, which leaves pages unchanged.
			StringTokenizer st = new StringTokenizer(textString, "*&*");
			while (st.hasMoreTokens()) 
			{
				pages.add(st.nextToken());
			}
		} catch(Exception e) {
		}
	}
}
