/*
 * Builds a fixed grid of 225 buttons from the ramsalaka layout and labels button m with
 * RamSalakaConstant.ramsalakaTexts[m]. A tap starts the activity for the action
 * "com.talvilin.krishnaleela.DetailedRamSalakaStoryActivity", passing a string extra "position"
 * equal to the tapped index modulo 9. Before building the grid, onCreate registers the activity
 * with ActivityStorage, styles the action bar and calls Cache.loadproperty and Cache.setImageId(2,
 * 0), so those calls always run before any tap. The pause, resume and destroy hooks act on adView
 * only when it is non-null. The options menu is handed to AppUtils.sendToChooser.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.config.RamSalakaConstant;
import com.talvilin.util.AppUtils;

/**
 * All screen state lives in local variables of onCreate, and the click listeners capture the final
 * button array rather than reading fields.
 */
public class RamSalakaTableActivity extends Activity {

	RamSalakaTableActivity instance;
	/**
	 * Each lifecycle hook below touches it only after a null check.
	 */
	private AdView adView;

	/**
	 * Fully qualified class name, used as the tag for every Constant.sop trace call in this class.
	 */
	private static final String TAG = RamSalakaTableActivity.class.getName();

	/**
	 * Order matters here: setContentView must inflate the layout before the findViewById calls
	 * below, or each lookup returns null and the later setText calls fail.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ramsalaka);
		// Passes this instance to ActivityStorage right after the layout is set and before the
		// cache and button setup.
		ActivityStorage.setRamSalakaTableActivity(this);

		ActionBar abar = getActionBar();
		abar.setTitle("कृष्ण लीला");
		abar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

		/*********** Load assets files **************/
		Cache.loadproperty(getApplicationContext(), 0, 4);
		// Follows the Cache.loadproperty call above. SharnamActivity calls the same setter with 0
		// as the first argument and the tapped row as the second.
		Cache.setImageId(2, 0);

		instance = this;

		// Index m in this array must line up with both the layout id rsb<m> and ramsalakaTexts[m].
		// The click handler derives the position from this index, so reordering entries changes
		// both the labels and the targets.
		final Button[] rsb = { (Button) findViewById(R.id.rsb0), (Button) findViewById(R.id.rsb1),
				(Button) findViewById(R.id.rsb2), (Button) findViewById(R.id.rsb3), (Button) findViewById(R.id.rsb4), (Button) findViewById(R.id.rsb5),
				(Button) findViewById(R.id.rsb6), (Button) findViewById(R.id.rsb7), (Button) findViewById(R.id.rsb8), (Button) findViewById(R.id.rsb9),
				(Button) findViewById(R.id.rsb10), (Button) findViewById(R.id.rsb11), (Button) findViewById(R.id.rsb12), (Button) findViewById(R.id.rsb13), (Button) findViewById(R.id.rsb14),
				(Button) findViewById(R.id.rsb15), (Button) findViewById(R.id.rsb16), (Button) findViewById(R.id.rsb17), (Button) findViewById(R.id.rsb18), (Button) findViewById(R.id.rsb19),
				(Button) findViewById(R.id.rsb20), (Button) findViewById(R.id.rsb21), (Button) findViewById(R.id.rsb22), (Button) findViewById(R.id.rsb23), (Button) findViewById(R.id.rsb24),
				(Button) findViewById(R.id.rsb25), (Button) findViewById(R.id.rsb26), (Button) findViewById(R.id.rsb27), (Button) findViewById(R.id.rsb28), (Button) findViewById(R.id.rsb29),
				(Button) findViewById(R.id.rsb30), (Button) findViewById(R.id.rsb31), (Button) findViewById(R.id.rsb32), (Button) findViewById(R.id.rsb33), (Button) findViewById(R.id.rsb34),
				(Button) findViewById(R.id.rsb35), (Button) findViewById(R.id.rsb36), (Button) findViewById(R.id.rsb37), (Button) findViewById(R.id.rsb38), (Button) findViewById(R.id.rsb39),
				(Button) findViewById(R.id.rsb40), (Button) findViewById(R.id.rsb41), (Button) findViewById(R.id.rsb42), (Button) findViewById(R.id.rsb43), (Button) findViewById(R.id.rsb44),
				(Button) findViewById(R.id.rsb45), (Button) findViewById(R.id.rsb46), (Button) findViewById(R.id.rsb47), (Button) findViewById(R.id.rsb48), (Button) findViewById(R.id.rsb49),
				(Button) findViewById(R.id.rsb50), (Button) findViewById(R.id.rsb51), (Button) findViewById(R.id.rsb52), (Button) findViewById(R.id.rsb53), (Button) findViewById(R.id.rsb54),
				(Button) findViewById(R.id.rsb55), (Button) findViewById(R.id.rsb56), (Button) findViewById(R.id.rsb57), (Button) findViewById(R.id.rsb58), (Button) findViewById(R.id.rsb59),
				(Button) findViewById(R.id.rsb60), (Button) findViewById(R.id.rsb61), (Button) findViewById(R.id.rsb62), (Button) findViewById(R.id.rsb63), (Button) findViewById(R.id.rsb64),
				(Button) findViewById(R.id.rsb65), (Button) findViewById(R.id.rsb66), (Button) findViewById(R.id.rsb67), (Button) findViewById(R.id.rsb68), (Button) findViewById(R.id.rsb69),
				(Button) findViewById(R.id.rsb70), (Button) findViewById(R.id.rsb71), (Button) findViewById(R.id.rsb72), (Button) findViewById(R.id.rsb73), (Button) findViewById(R.id.rsb74),
				(Button) findViewById(R.id.rsb75), (Button) findViewById(R.id.rsb76), (Button) findViewById(R.id.rsb77), (Button) findViewById(R.id.rsb78), (Button) findViewById(R.id.rsb79),
				(Button) findViewById(R.id.rsb80), (Button) findViewById(R.id.rsb81), (Button) findViewById(R.id.rsb82), (Button) findViewById(R.id.rsb83), (Button) findViewById(R.id.rsb84),
				(Button) findViewById(R.id.rsb85), (Button) findViewById(R.id.rsb86), (Button) findViewById(R.id.rsb87), (Button) findViewById(R.id.rsb88), (Button) findViewById(R.id.rsb89),
				(Button) findViewById(R.id.rsb90), (Button) findViewById(R.id.rsb91), (Button) findViewById(R.id.rsb92), (Button) findViewById(R.id.rsb93), (Button) findViewById(R.id.rsb94),
				(Button) findViewById(R.id.rsb95), (Button) findViewById(R.id.rsb96), (Button) findViewById(R.id.rsb97), (Button) findViewById(R.id.rsb98), (Button) findViewById(R.id.rsb99),
				(Button) findViewById(R.id.rsb100), (Button) findViewById(R.id.rsb101), (Button) findViewById(R.id.rsb102), (Button) findViewById(R.id.rsb103), (Button) findViewById(R.id.rsb104),
				(Button) findViewById(R.id.rsb105), (Button) findViewById(R.id.rsb106), (Button) findViewById(R.id.rsb107), (Button) findViewById(R.id.rsb108), (Button) findViewById(R.id.rsb109),
				(Button) findViewById(R.id.rsb110), (Button) findViewById(R.id.rsb111), (Button) findViewById(R.id.rsb112), (Button) findViewById(R.id.rsb113), (Button) findViewById(R.id.rsb114),
				(Button) findViewById(R.id.rsb115), (Button) findViewById(R.id.rsb116), (Button) findViewById(R.id.rsb117), (Button) findViewById(R.id.rsb118), (Button) findViewById(R.id.rsb119),
				(Button) findViewById(R.id.rsb120), (Button) findViewById(R.id.rsb121), (Button) findViewById(R.id.rsb122), (Button) findViewById(R.id.rsb123), (Button) findViewById(R.id.rsb124),
				(Button) findViewById(R.id.rsb125), (Button) findViewById(R.id.rsb126), (Button) findViewById(R.id.rsb127), (Button) findViewById(R.id.rsb128), (Button) findViewById(R.id.rsb129),
				(Button) findViewById(R.id.rsb130), (Button) findViewById(R.id.rsb131), (Button) findViewById(R.id.rsb132), (Button) findViewById(R.id.rsb133), (Button) findViewById(R.id.rsb134),
				(Button) findViewById(R.id.rsb135), (Button) findViewById(R.id.rsb136), (Button) findViewById(R.id.rsb137), (Button) findViewById(R.id.rsb138), (Button) findViewById(R.id.rsb139),
				(Button) findViewById(R.id.rsb140), (Button) findViewById(R.id.rsb141), (Button) findViewById(R.id.rsb142), (Button) findViewById(R.id.rsb143), (Button) findViewById(R.id.rsb144),
				(Button) findViewById(R.id.rsb145), (Button) findViewById(R.id.rsb146), (Button) findViewById(R.id.rsb147), (Button) findViewById(R.id.rsb148), (Button) findViewById(R.id.rsb149),
				(Button) findViewById(R.id.rsb150), (Button) findViewById(R.id.rsb151), (Button) findViewById(R.id.rsb152), (Button) findViewById(R.id.rsb153), (Button) findViewById(R.id.rsb154),
				(Button) findViewById(R.id.rsb155), (Button) findViewById(R.id.rsb156), (Button) findViewById(R.id.rsb157), (Button) findViewById(R.id.rsb158), (Button) findViewById(R.id.rsb159),
				(Button) findViewById(R.id.rsb160), (Button) findViewById(R.id.rsb161), (Button) findViewById(R.id.rsb162), (Button) findViewById(R.id.rsb163), (Button) findViewById(R.id.rsb164),
				(Button) findViewById(R.id.rsb165), (Button) findViewById(R.id.rsb166), (Button) findViewById(R.id.rsb167), (Button) findViewById(R.id.rsb168), (Button) findViewById(R.id.rsb169),
				(Button) findViewById(R.id.rsb170), (Button) findViewById(R.id.rsb171), (Button) findViewById(R.id.rsb172), (Button) findViewById(R.id.rsb173), (Button) findViewById(R.id.rsb174),
				(Button) findViewById(R.id.rsb175), (Button) findViewById(R.id.rsb176), (Button) findViewById(R.id.rsb177), (Button) findViewById(R.id.rsb178), (Button) findViewById(R.id.rsb179),
				(Button) findViewById(R.id.rsb180), (Button) findViewById(R.id.rsb181), (Button) findViewById(R.id.rsb182), (Button) findViewById(R.id.rsb183), (Button) findViewById(R.id.rsb184),
				(Button) findViewById(R.id.rsb185), (Button) findViewById(R.id.rsb186), (Button) findViewById(R.id.rsb187), (Button) findViewById(R.id.rsb188), (Button) findViewById(R.id.rsb189),
				(Button) findViewById(R.id.rsb190), (Button) findViewById(R.id.rsb191), (Button) findViewById(R.id.rsb192), (Button) findViewById(R.id.rsb193), (Button) findViewById(R.id.rsb194),
				(Button) findViewById(R.id.rsb195), (Button) findViewById(R.id.rsb196), (Button) findViewById(R.id.rsb197), (Button) findViewById(R.id.rsb198), (Button) findViewById(R.id.rsb199),
				(Button) findViewById(R.id.rsb200), (Button) findViewById(R.id.rsb201), (Button) findViewById(R.id.rsb202), (Button) findViewById(R.id.rsb203), (Button) findViewById(R.id.rsb204),
				(Button) findViewById(R.id.rsb205), (Button) findViewById(R.id.rsb206), (Button) findViewById(R.id.rsb207), (Button) findViewById(R.id.rsb208), (Button) findViewById(R.id.rsb209),
				(Button) findViewById(R.id.rsb210), (Button) findViewById(R.id.rsb211), (Button) findViewById(R.id.rsb212), (Button) findViewById(R.id.rsb213), (Button) findViewById(R.id.rsb214),
				(Button) findViewById(R.id.rsb215), (Button) findViewById(R.id.rsb216), (Button) findViewById(R.id.rsb217), (Button) findViewById(R.id.rsb218), (Button) findViewById(R.id.rsb219),
				(Button) findViewById(R.id.rsb220), (Button) findViewById(R.id.rsb221), (Button) findViewById(R.id.rsb222), (Button) findViewById(R.id.rsb223), (Button) findViewById(R.id.rsb224) };

		// Declared outside the loop so the catch block can report how far labelling got.
		int m = 0;
		// If ramsalakaTexts has fewer than 225 entries, or a button id is missing from the layout,
		// the exception stops labelling at index m. Buttons before m keep their new text, and the
		// rest keep whatever text the layout gave them.
		try {
			for (; m < rsb.length; m++) {
				rsb[m].setText(RamSalakaConstant.ramsalakaTexts[m]);
			}
		} catch (Exception e) {
			// Shows the exception and the failing index in a long toast instead of crashing. For
			// example, a text array of 200 entries yields an ArrayIndexOutOfBoundsException
			// message followed by ": 200".
			Toast.makeText(getApplicationContext(), e + ": " + m, Toast.LENGTH_LONG).show();
		}

		// Listeners are attached in a separate loop, so every button gets one even when labelling
		// above stopped early.
		for (int i = 0; i < rsb.length; i++) {
			// Creates a new anonymous listener per button; each one searches the whole array
			// instead of remembering its own index.
			rsb[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stays 0 if the clicked view matches no button, so an unmatched tap opens the
					// story at position 0.
					int position = 0;
					// Linear scan over all 225 buttons comparing view ids; it does not stop at the
					// first match.
					for (int i = 0; i < rsb.length; i++) {
						// A match picks index i, which the modulo below folds into 0 to 8. For
						// example, button 20 gives 20 % 9 = 2, and buttons 0, 9 and 18 all give 0,
						// so only nine distinct positions are ever sent.
						if (rsb[i].getId() == v.getId()) {
							// Positions repeat every 9 buttons
							position = i % 9;
							Constant.sop(TAG, "secondlistlayout, 12, position=" + position);
						}
					}

					// The intent is implicit, built from an action string, so an activity must be
					// declared with this action or startActivity throws ActivityNotFoundException.
					Intent intent = new Intent("com.talvilin.krishnaleela.DetailedRamSalakaStoryActivity");
					// Sent as a String rather than an int, so the receiver must read it with a
					// string getter.
					intent.putExtra("position", "" + position);

					Constant.sop(TAG, "secondlistlayout, 13, position=" + position);
					startActivity(intent);
					Constant.sop(TAG, "secondlistlayout, 14,");
				}
			});
		}
	}

	/**
	 * Finishes this screen directly without calling super.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}

	/**
	 * Pauses the ad before super.onPause, mirroring onResume, which resumes it after
	 * super.onResume.
	 */
	@Override
	public void onPause() {
		/*** Pause the adView ***/
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		/*** Resume the adView ***/
		if (adView != null) {
			adView.resume();
		}
	}

	/**
	 * Destroys the ad before super.onDestroy runs.
	 */
	@Override
	public void onDestroy() {
		/*** Destroy the adView ***/
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	/**
	 * The menu contents come from AppUtils.sendToChooser; returning true lets the menu be shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		AppUtils.sendToChooser(menu, this);
		return true;
	}
}
