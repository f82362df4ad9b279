/*
 * Shows one screen of dated list entries chosen by the "position" intent extra, with one
 * full-width button per entry, and offers to add a tapped entry to the device calendar. onCreate
 * reads the extra and takes the button count from Constant.numOfItemsInVratAndTyoharDatesList at
 * that index. It then loads Cache's title and content properties and labels each button "title
 * (content)". A tap maps the button back to its index and opens a confirmation dialog; SAVE parses
 * that entry's title into day, month and year and hands a two-hour event to CalendarHelper. The
 * static instance, set in onCreate, is the context that the dialog and the calendar call both use.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvilin.bean.EventDateAndTime;
import com.talvilin.bean.EventInfo;
import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;
import com.talvilin.util.CalendarHelper;

public class ShowDatesOfMonthActivity extends Activity {

    private static final String TAG = ShowDatesOfMonthActivity.class
            .getName();

    /**
     * Set on each onCreate and read by showAlertOnSuccess and its SAVE handler, so dialogs and
     * calendar inserts use the most recently created screen.
     */
    private static ShowDatesOfMonthActivity instance = null;

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActivityStorage.setShowDatesOfMonthActivity(this);

        setContentView(R.layout.secondlistlayout);

        Constant.sop(TAG, "secondlistlayout, 1");

        instance = this;

        final LinearLayout relativeLayout = findViewById(R.id.relativeLayoutSecondList);

        Constant.sop(TAG, "secondlistlayout, 2");

        // Reports this screen name through Cache.setGoogleAnalyticScreen each time the activity is
        // created.
        Cache.setGoogleAnalyticScreen("KrishnaLeela: ShowDatesOfMonthActivity", getApplicationContext());

        Constant.sop(TAG, "secondlistlayout, 5");

        // The extra must be a decimal index into Constant.numOfItemsInVratAndTyoharDatesList;
        // Integer.parseInt throws NumberFormatException when it is absent or not a number, and an
        // index outside the array throws before any button is made.
        String position = getIntent().getStringExtra("position");

        Constant.sop(TAG, "secondlistlayout, 6 position="
                + position);

        int numberofbuttontodisplay = Constant.numOfItemsInVratAndTyoharDatesList[Integer
                .parseInt(position)];

        Constant.sop(TAG, "secondlistlayout, 7 numberofbuttontodisplay="
                + numberofbuttontodisplay);

        // Indexed by the same value each button is given as its view id, which is what lets the
        // click handler map a clicked view back to its entry.
        final Button allbuttons[] = new Button[numberofbuttontodisplay];

        // Activity.getActionBar returns null when the theme provides no action bar, so the calls
        // below rely on one being present.
        ActionBar actionbar = getActionBar();
        actionbar.setTitle("कृष्ण लीला");
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));

        Constant.sop(TAG, "secondlistlayout, 8 " + allbuttons);

        for (int i = 0; i < numberofbuttontodisplay; i++) {


            Constant.sop(TAG, "secondlistlayout, 9");

            allbuttons[i] = new Button(this);

            allbuttons[i].setId(i);

            Constant.sop(TAG, "secondlistlayout, 10");

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);

            // Margins are in pixels; the last button gets a 30 px bottom margin instead of 2,
            // leaving extra space below the end of the list.
            params.setMargins(5, 2, 5, 2);

            if (i == numberofbuttontodisplay - 1)
                params.setMargins(5, 2, 5, 30);

            Constant.sop(TAG, "secondlistlayout, 11");

            allbuttons[i].setLayoutParams(params);

            allbuttons[i].setAlpha((float) 0.75);

            Constant.sop(TAG, "secondlistlayout, 12");

            allbuttons[i].setGravity(Gravity.CENTER);

            Constant.sop(TAG, "secondlistlayout, 13");

            allbuttons[i].setBackgroundResource(R.xml.mybutton);

            Constant.sop(TAG, "secondlistlayout, 14");

            allbuttons[i].setPadding(5, 5, 5, 5);

            Constant.sop(TAG, "secondlistlayout, 15");

            final int textcolor = Color.rgb(255, 255, 255);

            Constant.sop(TAG, "secondlistlayout, 16");

            allbuttons[i].setTextColor(textcolor);

            Constant.sop(TAG, "secondlistlayout, 17");

            allbuttons[i].setTextSize(22);

            Constant.sop(TAG, "secondlistlayout, 18");

            relativeLayout.addView(allbuttons[i]);

            Constant.sop(TAG, "secondlistlayout, 19");

            Constant.sop(TAG, "secondlistlayout, 20");

            // The properties are loaded for the same position on every pass; the label then reads
            // keys "title"+i and "content"+i, so for i = 3 it shows the values of title3 and
            // content3 as "value-of-title3 (value-of-content3)". A missing key yields null, which
            // string concatenation prints as "null".
            int viewPosition = Integer.parseInt(position);
            Cache.loadproperty(getApplicationContext(),
                    viewPosition,
                    2);

            Constant.sop(TAG, "secondlistlayout, 21");

            allbuttons[i].setText(Cache.titleProperty
                    .getProperty("title" + i)
                    + " ("
                    + Cache.contentProperty
                    .getProperty("content" + i)
                    + ")");

            allbuttons[i].setVisibility(View.VISIBLE);

            allbuttons[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Stays 0 if no id matches; since each id equals its index, the scan sets
                    // position to the tapped button's index, so the third button gives 2.
                    int position = 0;

                    for (int j = 0; j < numberofbuttontodisplay; j++) {

                        if (allbuttons[j].getId() == v.getId()) {
                            position = j;
                            Constant.sop(TAG, "secondlistlayout, 12, position="
                                    + position);
                        }


                    }

                    showAlertOnSuccess(position);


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

    /**
     * AppUtils.sendToChooser fills the options menu; returning true makes the menu display.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppUtils.sendToChooser(menu, this);

        return true;
    }

    /**
     * Builds a cancelable SAVE/CANCEL dialog for one entry; it depends on instance being set and
     * on Cache still holding the properties loaded in onCreate, because the SAVE handler reads
     * them only when pressed.
     */
    private void showAlertOnSuccess(final int position) {

        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle("कृष्ण लीला");

        //  Setting alert dialog message
        builder.setMessage("\u0915\u0948\u0932\u0947\u0902\u0921\u0930 \u092e\u0947\u0902 \u0935\u094d\u0930\u0924-\u0924\u094d\u092f\u094b\u0939\u093e\u0930\u094b\u0902 \u0915\u0940 \u0938\u0942\u091a\u0940 \u0915\u093e \u0905\u0932\u093e\u0930\u094d\u092e \u0938\u0947\u091f \u0915\u0930\u0928\u0947 \u0915\u093e \u0935\u093f\u0915\u0932\u094d\u092a \u0939\u0948. \u0905\u092a\u0928\u0940 \u0930\u0942\u091a\u093f \u0915\u0947 \u0938\u093e\u0932\u092d\u0930 \u0915\u0947 \u0935\u094d\u0930\u0924-\u0924\u094d\u092f\u094b\u0939\u093e\u0930\u094b\u0902 \u0915\u093e \u0905\u0932\u093e\u0930\u094d\u092e \u092e\u094b\u092c\u093e\u0907\u0932 \u092e\u0947\u0902 \u0906\u091c \u0939\u0940 \u0938\u0947\u091f \u0915\u0930 \u0938\u0915\u0924\u0947 \u0939\u0948\u0902. \u0909\u0938 \u0935\u094d\u0930\u0924 \u0938\u0947 \u090f\u0915 \u0926\u093f\u0928 \u092a\u0939\u0932\u0947 \u090f\u092a\u094d\u092a \u0906\u092a\u0915\u094b \u0935\u094d\u0930\u0924 \u0915\u0947 \u092c\u093e\u0930\u0947 \u092e\u0947\u0902 \u092f\u093e\u0926 \u0926\u093f\u0932\u093e \u0926\u0947\u0917\u093e.");

        //  Setting alert dialog box cancelable or not
        builder.setCancelable(true);

        builder.setIcon(R.drawable.icon);

        builder.setPositiveButton("SAVE", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();

                EventInfo eventInfo = new EventInfo();

                // Title and description both come from the entry's content text; the entry's title
                // text supplies only the date.
                eventInfo.setTitle(Cache.contentProperty.getProperty("content" + position));

                eventInfo.setDescription(Cache.contentProperty
                        .getProperty("content" + position));

                // The title holds the date as day-month-year
                int startPosition = 0;
                String dateText = Cache.titleProperty.getProperty("title" + position);
                // Splits on the first two hyphens: if they sit at indexes 2 and 5, day is
                // characters 0–1, month is 3–4, and year is everything from 6 on. Without a hyphen
                // indexOf gives -1 and substring throws, and a non-numeric part makes parseInt
                // throw.
                int endPosition = dateText.indexOf("-");

                int day = Integer.parseInt(dateText.substring(startPosition, endPosition));

                startPosition = endPosition + 1;

                endPosition = dateText.indexOf("-", startPosition);

                int month = Integer.parseInt(dateText.substring(startPosition, endPosition));

                startPosition = endPosition + 1;
                int year = Integer.parseInt(dateText.substring(startPosition));

                // The event spans 07:00 to 09:00 on the parsed day, with minutes and seconds set
                // to zero.
                int startHour = 7;
                int endHour = 9;

                EventDateAndTime eventDateAndTime = new EventDateAndTime();

                eventDateAndTime.setDay(day);
                eventDateAndTime.setMonth(month);
                eventDateAndTime.setYear(year);
                eventDateAndTime.setHour(startHour);
                eventDateAndTime.setMinute(0);
                eventDateAndTime.setSecond(0);

                eventInfo.setStartDateAndTime(eventDateAndTime);

                // A separate EventDateAndTime holds the end time, differing from the start only in
                // its hour.
                eventDateAndTime = new EventDateAndTime();

                eventDateAndTime.setDay(day);
                eventDateAndTime.setMonth(month);
                eventDateAndTime.setYear(year);
                eventDateAndTime.setHour(endHour);
                eventDateAndTime.setMinute(0);
                eventDateAndTime.setSecond(0);

                eventInfo.setEndDateAndTime(eventDateAndTime);
                eventInfo.setLocation("");

                // Location is set to an empty string, and the finished event goes to
                // CalendarHelper with the shared instance as context.
                CalendarHelper.addIntoCalendar(instance, eventInfo);

            }
        });

        // CANCEL only dismisses the dialog; nothing is written to the calendar.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                dialog.cancel();
                return;

            }
        });

        // Showing Alert Message
        builder.create().show();

    }

}
