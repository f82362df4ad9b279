/*
 * Lists the entries of Constant.mandirKathaList as one full-width button each, followed by a
 * single block of introductory text after the last button. Tapping a button finds its index,
 * records it with Cache.setImageId(1, index), and starts the activity registered for the action
 * "com.talvilin.krishnaleela.VratKathaActivity", passing the index as a string "position" extra.
 * The button array is shared between the creation loop and every click listener; the listeners
 * scan it to turn a view id back into a list index.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

public class ShowKindOfMandirActivity extends Activity {

    private static final String TAG = ShowKindOfMandirActivity.class
            .getName();

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityStorage.setShowKindOfMandirActivity(this);

        setContentView(R.layout.sharnamlayout);

        // This container receives every button and then the introduction, in the order they are
        // added.
        final LinearLayout relativeLayout = findViewById(R.id.relativeLayoutSharnam);

        // Reports this screen name through Cache.setGoogleAnalyticScreen on each creation.
        Cache.setGoogleAnalyticScreen("KrishnaLeela: ShowKindOfMandirActivity", getApplicationContext());

        // An empty list builds no buttons and, because the text view is added only on the last
        // pass, no introduction either.
        final int numberofbuttontodisplay = Constant.mandirKathaList.length;

        // Each button's view id is set to its index below, so the click handler can recover the
        // list entry from the clicked view.
        final Button allbuttons[] = new Button[numberofbuttontodisplay];

        ActionBar actionbar = getActionBar();
        actionbar.setTitle("कृष्ण लीला");
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

        for (int i = 0; i < numberofbuttontodisplay; i++) {

            allbuttons[i] = new Button(this);

            allbuttons[i].setId(i);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are in pixels: 5 left and right and 2 top and bottom, with the bottom
            // widened to 30 for the last button.
            params.setMargins(5, 2, 5, 2);

            if (i == numberofbuttontodisplay - 1)
                params.setMargins(5, 2, 5, 30);

            allbuttons[i].setLayoutParams(params);

            // Buttons are drawn at 75% opacity, with centered white text at 22 sp on the mybutton
            // background and 5 px padding.
            allbuttons[i].setAlpha((float) 0.75);

            allbuttons[i].setGravity(Gravity.CENTER);

            allbuttons[i].setBackgroundResource(R.xml.mybutton);

            allbuttons[i].setPadding(5, 5, 5, 5);

            final int textcolor = Color.rgb(255, 255, 255);

            allbuttons[i].setTextColor(textcolor);

            allbuttons[i].setTextSize(22);

            relativeLayout.addView(allbuttons[i]);

            allbuttons[i].setText(Constant.mandirKathaList[i]);

            allbuttons[i].setVisibility(View.VISIBLE);

            allbuttons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Stays 0 if no id matches; with ids equal to indexes, the scan sets position
                    // to the tapped button's index, so the third button gives 2.
                    int position = 0;

                    for (int j = 0; j < Constant.mandirKathaList.length; j++) {
                        if (allbuttons[j].getId() == v.getId()) {
                            position = j;
                        }
                    }

                    // This is an implicit intent: some activity must declare this action in an
                    // intent filter, otherwise startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(
                            "com.talvilin.krishnaleela.VratKathaActivity");
                    // The index is sent as a String, such as "2", rather than as an int extra.
                    intent.putExtra("position", position + "");

                    // The index is recorded in Cache before startActivity, so the value is already
                    // set when the next screen is launched.
                    Cache.setImageId(1, position);

                    startActivity(intent);

                }
            });

            // The introduction is shown once, after the last button, and reuses that button's
            // layout params with the larger bottom margin.
            if (i < numberofbuttontodisplay - 1)
                continue;

            // A plain TextView with the same 5 px padding and 22 sp size as the buttons, but with
            // no background, alpha or text color set, so it takes the theme's defaults.
            TextView tv = new TextView(this);

            String content = "\u092d\u0917\u0935\u093e\u0928 \u0936\u094d\u0930\u0940\u0915\u0943\u0937\u094d\u0923 \u0915\u0947 \u0935\u093f\u0917\u094d\u0930\u0939 \u092f\u093e\u0928\u0940 \u0909\u0928\u0915\u0947 \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u0938\u094d\u0935\u0930\u0942\u092a\u094b\u0902 \u0915\u0940 \u0915\u0925\u093e\u090f\u0902 \u0905\u0928\u0902\u0924 \u0939\u0948\u0902. \u091c\u092c \u092d\u0917\u0935\u093e\u0928 \u0915\u0940 \u0932\u0940\u0932\u093e\u090f\u0902 \u0935\u0930\u094d\u0923\u0928 \u0938\u0947 \u092a\u0930\u0947 \u0939\u0948\u0902 \u0924\u094b \u0935\u093f\u0917\u094d\u0930\u0939 \u0915\u0948\u0938\u0947 \u0938\u0940\u092e\u093f\u0924 \u0939\u094b \u0938\u0915\u0924\u0947 \u0939\u0948\u0902! \u092a\u094d\u0930\u092d\u0941 \u0915\u0947 \u0905\u0938\u0902\u0916\u094d\u092f \u092e\u0902\u0926\u093f\u0930 \u0914\u0930 \u0938\u094d\u0935\u0930\u0942\u092a \u0935\u093f\u0917\u094d\u0930\u0939 \u0938\u094d\u0925\u093e\u092a\u093f\u0924 \u0939\u0948\u0902. \u0939\u092e\u0928\u0947 \u0909\u0928\u092e\u0947\u0902 \u0938\u0947 \u0915\u0941\u091b \u092e\u0902\u0926\u093f\u0930\u094b\u0902 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u092f\u0939\u093e\u0902 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0926\u0947\u0928\u0947 \u0915\u093e \u092a\u094d\u0930\u092f\u0924\u094d\u0928 \u0915\u093f\u092f\u093e \u0939\u0948.\n\n\u0939\u092e\u093e\u0930\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0925\u093e \u0915\u093f \u092d\u093e\u0930\u0924\u092d\u0942\u092e\u093f \u0915\u0947 \u0939\u0930 \u091b\u094b\u0930 \u0938\u0947 \u0915\u092e \u0938\u0947 \u0915\u092e \u090f\u0915 \u092e\u0902\u0926\u093f\u0930 \u0915\u0940 \u091a\u0930\u094d\u091a\u093e \u0924\u094b \u0939\u094b \u0939\u0940 \u091c\u093e\u090f. \u090f\u092a\u094d\u092a \u092e\u0947\u0902 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0926\u0947\u0928\u0947 \u0915\u0940 \u090f\u0915 \u0938\u0940\u092e\u093e \u0939\u094b\u0924\u0940 \u0939\u0948, \u092b\u093f\u0930 \u092d\u0940 \u0939\u092e \u091c\u094d\u092f\u093e\u0926\u093e \u0938\u0947 \u091c\u094d\u092f\u093e\u0926\u093e \u091c\u093e\u0928\u0915\u093e\u0930\u093f\u092f\u093e\u0902 \u0926\u0947\u0928\u0947 \u0915\u093e \u092a\u094d\u0930\u092f\u093e\u0938 \u0915\u0930\u0947\u0902\u0917\u0947. \u0939\u092e \u092d\u093e\u0930\u0924 \u0915\u0947 \u0938\u092e\u0938\u094d\u0924 \u0905\u0924\u093f\u092a\u094d\u0930\u0938\u093f\u0926\u094d\u0927 \u092e\u0902\u0926\u093f\u0930\u094b\u0902 \u0938\u0947 \u091c\u0941\u0921\u093c\u0940 \u0939\u0930 \u0909\u092a\u092f\u094b\u0917\u0940 \u091c\u093e\u0928\u0915\u093e\u0930\u0940 \u0926\u0947\u0928\u0947 \u0915\u0947 \u0907\u091a\u094d\u091b\u0941\u0915 \u0914\u0930 \u0935\u091a\u0928\u092c\u0926\u094d\u0927 \u0939\u0948\u0902.\n\n\u0939\u092e \u0909\u0928 \u092e\u0902\u0926\u093f\u0930\u094b\u0902 \u0915\u0947 \u0915\u0947 \u092e\u0939\u093e\u0924\u094d\u092e\u094d\u092f \u092d\u0940 \u0926\u0947\u0928\u0947 \u0915\u0947 \u0907\u091a\u094d\u091b\u0941\u0915 \u0939\u0948\u0902 \u091c\u093f\u0928\u0915\u0940 \u092e\u0939\u093f\u092e\u093e \u0905\u092a\u0930\u0902\u092a\u093e\u0930 \u0939\u0948 \u092a\u0930\u0902\u0924\u0941 \u0915\u093f\u0938\u0940 \u0915\u093e\u0930\u0923 \u092a\u094d\u0930\u0938\u093f\u0926\u094d\u0927\u093f \u0909\u0924\u0928\u0940 \u0928\u0939\u0940\u0902 \u0939\u094b \u092a\u093e\u0908 \u091c\u093f\u0924\u0928\u0940 \u0939\u094b\u0928\u0940 \u091a\u093e\u0939\u093f\u090f \u0925\u0940. \u0906\u092a\u0938\u0947 \u092a\u094d\u0930\u093e\u0930\u094d\u0925\u0928\u093e \u0939\u0948 \u0915\u093f \u0935\u093f\u092d\u093f\u0928\u094d\u0928 \u092e\u0902\u0926\u093f\u0930\u094b\u0902 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u091c\u093f\u0924\u0928\u093e \u0938\u0902\u092d\u0935 \u0939\u094b \u0938\u0942\u091a\u0928\u093e\u090f\u0902 \u0939\u092e\u0947\u0902 \u092d\u0947\u091c\u0947\u0902. \u0935\u0947 \u0909\u092a\u092f\u094b\u0917\u0940 \u0938\u0942\u091a\u0928\u093e\u090f\u0902 \u0939\u092e \u0935\u0947\u092c\u0938\u093e\u0907\u091f \u092a\u0930 \u0921\u093e\u0932\u0947 \u0926\u0947\u0902\u0917\u0947 \u0938\u093e\u0925 \u0939\u0940 \u0938\u093e\u0925 \u090f\u092a\u094d\u092a \u092e\u0947\u0902 \u092d\u0940 \u0938\u092e\u092f-\u0938\u092e\u092f \u092a\u0930 \u092a\u094d\u0930\u0915\u093e\u0936\u093f\u0924 \u0915\u0930\u0924\u0947 \u0930\u0939\u0947\u0902\u0917\u0947.";

            tv.setText(content);

            // The shared params also give the text full width and wrap-content height.
            tv.setLayoutParams(params);

            tv.setPadding(5, 5, 5, 5);

            tv.setTextSize(22);

            // Appended to the same LinearLayout after the last button, so it appears below every
            // button.
            relativeLayout.addView(tv);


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

    /**
     * AppUtils.sendToChooser fills the options menu; returning true makes the menu display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppUtils.sendToChooser(menu, this);

        return true;
    }

}
