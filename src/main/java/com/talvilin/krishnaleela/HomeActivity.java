/*
 * Shows a home screen of nine text buttons whose labels come from Constant.headerText and routes
 * each tap to another screen, an email chooser or nothing. onCreate registers the activity with
 * ActivityStorage and in the static instance field, builds the button array and attaches one
 * shared lookup listener per button. Taps reach callNextScreenOnHomePage, which turns the button
 * index into an implicit intent. Back presses open an exit dialog whose buttons end in exitApp,
 * which cancels any stored dialog and calls ActivityStorage.closeAllActivity.
 */
package com.talvilin.krishnaleela;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;
import com.talvilin.util.AppUtils;

public class HomeActivity extends Activity {

    private static final String TAG = HomeActivity.class.getName();
    /**
     * Set in onCreate and read by the dialog builders, their click handlers and callClass, so
     * those all act on the most recently created HomeActivity.
     */
    public static HomeActivity instance = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before setContentView so ActivityStorage holds this activity as soon
        // as it exists; exitApp later relies on ActivityStorage.closeAllActivity.
        ActivityStorage.setHomeActivity(this);
        instance = this;
        setContentView(R.layout.homelayout);

        ActionBar actionBar = getActionBar();
        actionBar.setTitle("\u0915\u0943\u0937\u094d\u0923 \u0932\u0940\u0932\u093e");
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The action bar uses the same title string that openEmail uses as the subject and both
        // dialogs use as their title.
        actionBar.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#901301")));
        Cache.setGoogleAnalyticScreen("KrishnaLeela: HomeActivity", getApplicationContext());
        // Nine buttons are wired below, so headerText must have exactly nine entries: fewer throws
        // ArrayIndexOutOfBoundsException at the fixed assignments, more leaves null slots that
        // fail in the loops.
        final int numberofbuttontodisplay = Constant.headerText.length;
        final Button allbuttons[] = new Button[numberofbuttontodisplay];
        allbuttons[0] = (Button) findViewById(R.id.btn0);
        allbuttons[1] = (Button) findViewById(R.id.btn1);
        allbuttons[2] = (Button) findViewById(R.id.btn2);
        allbuttons[3] = (Button) findViewById(R.id.btn3);
        allbuttons[4] = (Button) findViewById(R.id.btn4);
        allbuttons[5] = (Button) findViewById(R.id.btn5);
        allbuttons[6] = (Button) findViewById(R.id.btn6);
        allbuttons[7] = (Button) findViewById(R.id.btn7);
        allbuttons[8] = (Button) findViewById(R.id.btn8);

        // The span start is the header length minus the suffix length, so entries 2 to 5 must end
        // with that suffix. For example, a 40-character header with a 25-character suffix shrinks
        // characters 15 to 40 to 60% size; a header shorter than the suffix gives a negative start
        // and setSpan throws.
        for (int i = 0; i < numberofbuttontodisplay; i++) {
            SpannableString text = new SpannableString(Constant.headerText[i]);
            if (i >= 2 && i < 6) {
                // Shrink the trailing "internet connection" note on these buttons
                text.setSpan(new RelativeSizeSpan(0.6f), Constant.headerText[i].length() - "\n(\u0907\u0902\u091f\u0930\u0928\u0947\u091f \u0915\u0928\u0947\u0915\u094d\u0936\u0928 \u0905\u0928\u093f\u0935\u093e\u0930\u094d\u092f)".length(), Constant.headerText[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            allbuttons[i].setText(text);
        }
        // Each listener finds its index by matching the clicked view's id against every button,
        // which is why the count and array are final for capture by the anonymous class. The inner
        // i shadows the outer one, so a tap on btn4 calls callNextScreenOnHomePage(4).
        for (int i = 0; i < numberofbuttontodisplay; i++) {
            allbuttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    for (int i = 0; i < numberofbuttontodisplay; i++) {
                        if (allbuttons[i].getId() == view.getId()) {
                            callNextScreenOnHomePage(i);
                        }
                    }
                }
            });
        }
    }

    /**
     * Indexes 0 to 7 start activities by action string, which resolve only if some activity
     * declares that action in an intent filter; otherwise ActivityNotFoundException lands in the
     * outer catch and shows a toast. Index 8 has its own catch with a sign-in hint, and any index
     * outside 0 to 8 does nothing.
     */
    private void callNextScreenOnHomePage(int index) {
        try {
            if (index == 0) {
                Intent intent = new Intent("com.talvilin.krishnaleela.SharnamActivity");
                startActivity(intent);
            } else if (index == 1) {
                Intent intent = new Intent("com.talvilin.krishnaleela.ShowKindOfMandirActivity");
                startActivity(intent);
            } else if (index == 2) {
                Intent intent = new Intent("com.talvilin.krishnaleela.NewStoryActivity");
                startActivity(intent);
            } else if (index == 3) {
                Intent intent = new Intent("com.talvilin.krishnaleela.ShrimadBhagwatGeeta");
                startActivity(intent);
            } else if (index == 4) {
                Intent intent = new Intent("com.talvilin.krishnaleela.ShareTextActivity");
                startActivity(intent);
            } else if (index == 5) {
                Intent intent = new Intent("com.talvilin.krishnaleela.DownloadAppActivity");
                startActivity(intent);
            } else if (index == 6) {
                Intent intent = new Intent("com.talvilin.krishnaleela.TalviLinMotiveActivity");
                startActivity(intent);
            } else if (index == 7) {
                Intent intent = new Intent("com.talvilin.krishnaleela.OurMandaliActivity");
                startActivity(intent);
            } else if (index == 8) {
                try {
                    openEmail();
                } catch (Exception e) {
                    Toast.makeText(HomeActivity.this, "Please login in any email before sending mail to us.", Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            Toast.makeText(HomeActivity.this, "1weqw" + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void openEmail() {
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links, and
        // createChooser lets the user pick one; if none can, startActivity throws into the
        // caller's catch.
        Intent i = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@app.example", null));
        i.putExtra(android.content.Intent.EXTRA_SUBJECT, "\u0915\u0943\u0937\u094d\u0923 \u0932\u0940\u0932\u093e");
        startActivity(Intent.createChooser(i, "Send email..."));
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so the default finish is replaced by the exit dialog.
        callDialogueOnExit();
    }

    private void callDialogueOnExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(instance);
        builder.setTitle("\u0915\u0943\u0937\u094d\u0923 \u0932\u0940\u0932\u093e")
                .setMessage("\u0915\u0943\u0937\u094d\u0923 \u0932\u0940\u0932\u093e \u0915\u0948\u0938\u093e \u0932\u0917\u093e? \u0935\u093f\u0928\u0924\u0940 \u0939\u0948 \u0915\u093f \u092a\u094d\u0932\u0947 \u0938\u094d\u091f\u094b\u0930 \u092a\u0930 \u0930\u0947\u091f\u093f\u0902\u0917 \u0915\u0930\u0915\u0947 \u0905\u092a\u0928\u093e \u0938\u094d\u0928\u0947\u0939 \u0935 \u0906\u0936\u0940\u0930\u094d\u0935\u093e\u0926 \u091c\u0930\u0942\u0930 \u0926\u0947\u0902.")
                .setCancelable(true).setIcon(R.drawable.icon)
                .setPositiveButton("Please Rate", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The market: scheme targets a store app with this package's own name; if
                        // no app handles it, the empty catch swallows the error so exitApp still
                        // runs.
                        Uri uri = Uri.parse("market://details?id="
                                + instance.getApplicationContext().getPackageName());
                        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            instance.startActivity(goToMarket);
                        } catch (ActivityNotFoundException e) {

                        }
                        instance.exitApp();
                    }
                })
                .setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only this Exit path stores the dialog, letting exitApp cancel it before
                        // closing activities.
                        staticDialog = dialog;
                        instance.exitApp();
                    }
                });
        builder.create().show();
    }

    /**
     * Static, so it persists across HomeActivity instances; exitApp cancels it only when it is
     * non-null.
     */
    private static DialogInterface staticDialog;

    private void callDialogueToReadContact() {
        try {
            Constant.sop(TAG, "1111 instance=" + instance);
            AlertDialog.Builder builder = new AlertDialog.Builder(instance);
            builder.setTitle("\u0915\u0943\u0937\u094d\u0923 \u0932\u0940\u0932\u093e")
                    .setMessage("\u0907\u0938 \u090f\u092a\u094d\u092a \u0915\u093e \u0932\u093f\u0902\u0915 \u0905\u092a\u0928\u0947 \u092e\u093f\u0924\u094d\u0930\u094b\u0902 \u0915\u0947 \u0938\u093e\u0925 \u0936\u0947\u092f\u0930 \u0915\u0930\u0928\u093e \u091a\u093e\u0939\u0947\u0902\u0917\u0947? \u092c\u0938 30 \u0938\u0947 60 \u0938\u0947\u0915\u0947\u0902\u0921 \u0932\u0917\u0947\u0902\u0917\u0947. \u090f\u092a\u094d\u092a \u0915\u0947 \u092a\u094d\u0930\u091a\u093e\u0930 \u092e\u0947\u0902 \u092f\u0939 \u090f\u0915 \u092c\u0921\u093c\u093e \u0938\u0939\u092f\u094b\u0917 \u0939\u094b\u0917\u093e.")
                    .setCancelable(true).setIcon(R.drawable.icon)
                    .setPositiveButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            exitApp();
                        }
                    })
                    .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            callClass();
                        }
                    });
            builder.create().show();
        } catch (Exception e) {
            Constant.sop(TAG, "55555 e=" + e);
        }
    }

    /**
     * Starts the contact-sending screen by action string through the static instance; catching
     * Throwable means even errors are reduced to a long toast naming the exception.
     */
    public void callClass() {
        try {
            Intent intent = new Intent("com.talvilin.krishnaleela.SendContactActivity");
            instance.startActivity(intent);
        } catch (Throwable e) {
            Toast.makeText(instance.getApplicationContext(), "Exception=" + e, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The null check covers the Please Rate path and any exit before the Exit button was pressed,
     * when no dialog has been stored.
     */
    public void exitApp() {
        if (staticDialog != null)
            staticDialog.cancel();
        ActivityStorage.closeAllActivity();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // AppUtils.sendToChooser fills the menu; returning true makes Android display it.
        AppUtils.sendToChooser(menu, this);
        return true;
    }

    /**
     * The pause, resume and destroy overrides add nothing beyond the superclass calls, so instance
     * and the ActivityStorage registration keep the values set in onCreate.
     */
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

}
