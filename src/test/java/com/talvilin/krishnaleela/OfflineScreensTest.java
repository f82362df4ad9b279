/*
 * Drives the offline screens under Robolectric through the Screens helper's open, follow, next,
 * chosen and text calls. The tests go from home buttons down the lists to a story, and check the
 * share, mail and store intents, the back-press exit dialog, and every screen's menu share item.
 * They also check how lists and stories treat bad positions or missing assets. Some tests set
 * Cache state first, such as a null config or loaded properties, because the screens read it.
 */
package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ActivityChooserModel;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.talvilin.config.Cache;
import com.talvilin.config.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OfflineScreensTest {

	private static HomeActivity home() throws Exception {
		return Screens.open("HomeActivity");
	}

	private static void click(Activity screen, int buttonId) {
		screen.findViewById(buttonId).performClick();
	}

	/**
	 * Picks an entry by its index among the layout's children, so any extra child shifts which
	 * entry an index reaches.
	 */
	private static void clickListEntry(Activity screen, int listId, int index) {
		((LinearLayout) screen.findViewById(listId)).getChildAt(index).performClick();
	}

	@Test
	public void prayersOpenFromHomeThroughTheirListToTheText() throws Exception {
		click(home(), R.id.btn0);
		SharnamActivity lists = Screens.follow();
		// One list entry per mainList name.
		assertEquals(Constant.mainList.length, ((LinearLayout) lists.findViewById(R.id.relativeLayoutSharnam)).getChildCount());
		clickListEntry(lists, R.id.relativeLayoutSharnam, 1);
		SecondListActivity items = Screens.follow();
		// Picking list entry 1 also sets the picture the story will show, read back here from
		// Cache.
		assertEquals(R.drawable.bhagwanimage1, Cache.getImageId());
		LinearLayout itemList = items.findViewById(R.id.relativeLayoutSecondList);
		// The item count must match the count array entry for the list picked.
		assertEquals(Constant.numOfItemsinsecondaryList[1], itemList.getChildCount());
		assertEquals("कृष्ण वंदना", ((TextView) itemList.getChildAt(1)).getText().toString());
		clickListEntry(items, R.id.relativeLayoutSecondList, 1);
		DetailedStoryActivity story = Screens.follow();
		assertEquals("कृष्ण वंदना", Screens.text(story, R.id.title));
		assertTrue(Screens.text(story, R.id.content).startsWith("कृष्णाय वासुदेवाय हरये परमात्मने।"));
		assertNotNull(((ImageView) story.findViewById(R.id.bhagwanImageView)).getDrawable());
	}

	@Test
	public void templeStoriesOpenFromHomeThroughTheirListToTheText() throws Exception {
		click(home(), R.id.btn1);
		ShowKindOfMandirActivity kinds = Screens.follow();
		// This layout holds one child more than there are temple-list names.
		assertEquals(Constant.mandirKathaList.length + 1, ((LinearLayout) kinds.findViewById(R.id.relativeLayoutSharnam)).getChildCount());
		clickListEntry(kinds, R.id.relativeLayoutSharnam, 0);
		VratKathaActivity temples = Screens.follow();
		assertEquals(R.drawable.bhagwanimage4, Cache.getImageId());
		clickListEntry(temples, R.id.relativeLayoutSecondList, 1);
		DetailedStoryActivity story = Screens.follow();
		assertEquals("बांके बिहारी मंदिर, वृंदावन", Screens.text(story, R.id.title));
		assertTrue(Screens.text(story, R.id.content).contains("स्वामी हरिदास"));
	}

	@Test
	public void shareButtonOffersTheShareTextWithTheStoreLinkAndCloses() throws Exception {
		// Clearing the config makes the share text the built-in one, which the expected extra
		// below relies on.
		Cache.setConfigObject(null);
		click(home(), R.id.btn4);
		ShareTextActivity share = Screens.follow();
		// chosen gives back the intent inside the chooser, whose action and text are checked.
		Intent sent = Screens.chosen(Screens.next());
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals(Constant.sharetextFromServer + "\nhttps://play.google.com/store/apps/details?id=com.talvilin.krishnaleela",
				sent.getStringExtra(Intent.EXTRA_TEXT));
		// True because the screen calls finish inside onCreate.
		assertTrue(share.isFinishing());
	}

	@Test
	public void motiveAndGroupButtonsShowTheirTexts() throws Exception {
		HomeActivity home = home();
		// Both buttons are clicked on the same home screen; each follow returns the screen the
		// latest click started.
		click(home, R.id.btn6);
		assertEquals("हमारा उद्देश्य", Screens.text(Screens.follow(), R.id.title));
		click(home, R.id.btn7);
		assertEquals("हमारी मंडली", Screens.text(Screens.follow(), R.id.title));
	}

	@Test
	public void feedbackButtonOffersAMailToTheApp() throws Exception {
		click(home(), R.id.btn8);
		Intent mail = Screens.chosen(Screens.next());
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getScheme());
		// Only the address part of the mailto data is checked; subject and body are not.
		assertEquals("feedback@app.example", mail.getData().getSchemeSpecificPart());
	}

	@Test
	public void exitOnBackClosesEveryRegisteredScreen() throws Exception {
		HomeActivity home = home();
		// A second screen is opened to show that exit also finishes screens other than the one
		// pressed.
		Activity other = Screens.open("SharnamActivity");
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// In this dialog the negative button exits; the positive one opens the store, as the next
		// test shows.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so work queued by the click runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(home.isFinishing());
		assertTrue(other.isFinishing());
	}

	@Test
	public void pleaseRateOpensTheStoreThenExits() throws Exception {
		HomeActivity home = home();
		home.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The store opens through a market details link with this package's id.
		assertEquals("market://details?id=com.talvilin.krishnaleela", Screens.next().getData().toString());
		assertTrue(home.isFinishing());
	}

	@Test
	public void everyScreensMenuSharesTheAppText() throws Exception {
		// Each screen is built on its own, so every one must fill its own menu.
		for (String screen : new String[] { "HomeActivity", "SharnamActivity", "ShowKindOfMandirActivity", "TalviLinMotiveActivity",
				"OurMandaliActivity", "VratAndTyoharCalendaActivity", "RamSalakaActivity", "RamSalakaTableActivity" }) {
			Activity activity = Screens.open(screen);
			Menu menu = new MenuBuilder(activity);
			assertTrue(screen, activity.onCreateOptionsMenu(menu));
			MenuItem item = menu.findItem(R.id.menu_item_share);
			assertTrue(screen, item.getActionProvider() instanceof ShareActionProvider);
			// The share provider keeps its intent in the default share-history model, so the type
			// and text are read from there.
			Intent shared = ActivityChooserModel.get(activity, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME).getIntent();
			assertEquals(screen, "text/plain", shared.getType());
			// Every screen's share text must end with a newline and the same link.
			assertTrue(screen, shared.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://share.example/app"));
		}
	}

	@Test
	public void listsNeedANumericPosition() throws Exception {
		// A missing position and a non-numeric one must both throw NumberFormatException while
		// opening, so the list screen parses the extra with no fallback.
		for (String extra : new String[] { null, "first" }) {
			Intent intent = new Intent("com.talvilin.krishnaleela.SecondListActivity").putExtra("position", extra);
			try {
				Screens.open(intent);
				fail("opened with position " + extra);
			} catch (NumberFormatException expected) {
			}
		}
	}

	@Test
	public void storyWithABadPositionOrAMissingKeyShowsNoText() throws Exception {
		// Real properties are loaded first, so the blank texts below come from the bad positions
		// and not from empty properties.
		Cache.loadproperty(RuntimeEnvironment.getApplication(), 0, 1);
		// Unlike the lists, the story opens with a non-numeric position and shows an empty title.
		DetailedStoryActivity story = Screens.open(new Intent("com.talvilin.krishnaleela.DetailedStoryActivity").putExtra("position", "x"));
		assertEquals("", Screens.text(story, R.id.title));
		// The loaded set has no key for position 7, so the title and content both read as empty
		// strings.
		story = Screens.open(new Intent("com.talvilin.krishnaleela.DetailedStoryActivity").putExtra("position", "7"));
		assertEquals("", Screens.text(story, R.id.title));
		assertEquals("", Screens.text(story, R.id.content));
	}

	@Test
	public void aMissingAssetsFolderGivesNoTitles() {
		// Folder 9 is missing from the assets, so the reader's empty properties leave every key
		// null.
		Cache.loadproperty(RuntimeEnvironment.getApplication(), 9, 1);
		assertNull(Cache.titleProperty.getProperty("title0"));
	}
}
