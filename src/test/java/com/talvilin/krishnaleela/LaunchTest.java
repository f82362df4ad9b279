package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.talvilin.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherEndsInHomeWithNineLabelledButtons() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talvilin.krishnaleela");
		ActivityController<SplashScreenActivity> splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
		Intent next = null;
		long deadline = System.currentTimeMillis() + 10_000;
		while (next == null && System.currentTimeMillis() < deadline) {
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			if (next == null) Thread.sleep(20);
		}
		assertEquals("com.talvilin.krishnaleela.HomeActivity", next.getAction());
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
		int[] ids = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(Constant.headerText[i], ((Button) home.findViewById(ids[i])).getText().toString());
		}
	}
}
