/*
 * Opens screens the way the app navigates: the manifest matches an intent and Robolectric builds
 * and resumes the activity it names. next() then collects whatever the app starts, and follow()
 * opens it in turn.
 */
package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts screens the way the app does: an intent is resolved through the manifest.
 */
class Screens {

	/**
	 * The cast is unchecked, so a wrong T shows up as a ClassCastException where the caller
	 * assigns the result.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertNotNull("no activity for " + intent, info);
		Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
		// setup() creates, starts and resumes the screen and makes it visible, and getIntent() in
		// the screen returns this intent.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static <T extends Activity> T open(String className) throws Exception {
		return open(new Intent("com.talvilin.krishnaleela." + className));
	}

	/** The next intent the app started, waiting up to ten seconds for background work. */
	static Intent next() throws InterruptedException {
		Intent next = null;
		long deadline = System.currentTimeMillis() + 10_000;
		// Polls because background threads may start the activity late: each round drains the main
		// looper, takes the next started intent off Robolectric's list and waits 20 ms before
		// trying again.
		while (next == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) Thread.sleep(20);
		}
		assertNotNull("nothing was started", next);
		return next;
	}

	/** The intent offered by a chooser. */
	static Intent chosen(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Opens whatever the app started next. */
	static <T extends Activity> T follow() throws Exception {
		return open(next());
	}
}
