/*
 * Checks that the package's launcher intent, once opened, starts the home screen next, and that
 * its nine buttons show Constant.headerText in order.
 */
package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.Button;

import com.talvilin.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	@Test
	public void launcherEndsInHomeWithNineLabelledButtons() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.talvilin.krishnaleela");
		Screens.open(launch);
		Intent next = Screens.next();
		// The next screen is matched by its action string, so the home screen must be started by
		// that action name.
		assertEquals("com.talvilin.krishnaleela.HomeActivity", next.getAction());
		HomeActivity home = Screens.open(next);
		// ids[i] must pair with headerText[i], so a new button means adding to both.
		int[] ids = { R.id.btn0, R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6, R.id.btn7, R.id.btn8 };
		for (int i = 0; i < ids.length; i++) {
			assertEquals(Constant.headerText[i], ((Button) home.findViewById(ids[i])).getText().toString());
		}
	}
}
