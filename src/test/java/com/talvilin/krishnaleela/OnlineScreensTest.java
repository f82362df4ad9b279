/*
 * Tests the screens that need a download against a local HTTP server. The server serves the stub
 * config, optionally changed by one text replacement. The system property krishnaleela.configUrl
 * points the app at that server; the @After method stops the server and clears the property, so
 * later tests fall back to the default address. The checks cover tab titles and urls, JavaScript
 * settings, pages kept across recreation, and page sharing through the JavaScript bridge. They
 * also cover the update and failure dialogs, the apps page and the audio-video screen.
 */
package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;
import com.talvilin.config.Cache;
import com.talvilin.stub.ConfigServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OnlineScreensTest {
	/**
	 * A relative path, resolved against the working directory the tests run in.
	 */
	private static final Path CONFIG = Paths.get("stubs/server/krishnaleelaconfig.json");
	private static final String STORE = "https://play.google.com/store/apps/details?id=com.talvilin.krishnaleela";
	private static final String SHARE_APP_TEXT = "श्रीकृष्ण की कथाएं, आरती, भजन और गीता पढ़ने के लिए कृष्ण लीला एप्प फ्री डाउनलोड करें.";
	private HttpServer server;

	/** Serves the config, changed by replacing one text with another, and points the app at it. */
	private void serve(String from, String to) throws Exception {
		// A temporary copy is changed, so the stub file on disk stays the same for the other
		// tests.
		Path file = Files.createTempFile("config", ".json");
		// Replacing an empty string with an empty string leaves the text unchanged, so serve("",
		// "") serves the stub as it is.
		Files.write(file, new String(Files.readAllBytes(CONFIG), StandardCharsets.UTF_8).replace(from, to).getBytes(StandardCharsets.UTF_8));
		// Port 0 lets the system pick a free port, which the next line reads back from the
		// server's address.
		server = ConfigServer.start(0, file);
		System.setProperty("krishnaleela.configUrl", "http://localhost:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		// JUnit makes a new instance for each test, so server is null in tests that never call
		// serve.
		if (server != null) server.stop(0);
		System.clearProperty("krishnaleela.configUrl");
	}

	/** Clicks a home button and follows the download screen it opens. */
	private static MainActivity downloadFromHome(int buttonId) throws Exception {
		// The click starts a screen that in turn starts MainActivity; the first follow passes over
		// the former and the second returns the latter.
		Screens.open("HomeActivity").findViewById(buttonId).performClick();
		Screens.follow();
		return Screens.follow();
	}

	private static AlertDialog awaitDialog() throws InterruptedException {
		// Waits up to ten seconds, because the dialog can depend on work off the main looper, such
		// as the download.
		long deadline = System.currentTimeMillis() + 10_000;
		while (ShadowAlertDialog.getLatestAlertDialog() == null && System.currentTimeMillis() < deadline) {
			// Each pass runs queued main-thread work, then sleeps 20 ms so other threads can
			// progress.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Null after a timeout; the caller's getButton then fails the test with an exception.
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Walks the view tree depth-first and collects every WebView; a WebView's own children are not
	 * searched.
	 */
	private static List<WebView> webViews(View view) {
		List<WebView> found = new ArrayList<WebView>();
		if (view instanceof WebView) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				found.addAll(webViews(((ViewGroup) view).getChildAt(i)));
			}
		}
		return found;
	}

	private static List<String> loadedUrls(Activity activity) {
		List<String> urls = new ArrayList<String>();
		// Only WebViews under the pager are counted.
		for (WebView webView : webViews(activity.findViewById(R.id.pager))) {
			urls.add(shadowOf(webView).getLastLoadedUrl());
		}
		return urls;
	}

	@Test
	public void newStoriesDownloadTheConfigAndOpenATabPerEntry() throws Exception {
		// Serves the stub config unchanged.
		serve("", "");
		MainActivity main = downloadFromHome(R.id.btn2);
		// Two tabs, because the stub config lists two entries for this button.
		assertEquals(2, main.getActionBar().getTabCount());
		assertEquals("लोकप्रिय कथाएं", main.getActionBar().getTabAt(1).getText());
		List<String> urls = loadedUrls(main);
		// Uses contains, so the order in which pages were built is not checked.
		assertTrue(urls.toString(), urls.contains("https://stories.example/katha/new") && urls.contains("https://stories.example/katha/popular"));
		assertTrue(webViews(main.findViewById(R.id.pager)).get(0).getSettings().getJavaScriptEnabled());
	}

	@Test
	public void eachTabKeepsItsPageWhenTheScreenIsRecreated() throws Exception {
		serve("", "");
		downloadFromHome(R.id.btn2);
		// A fresh MainActivity is built after the download; the null-config test below shows it
		// takes its tabs from the config held in Cache.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// recreate runs a full destroy and create, and the urls below must survive it.
		controller.recreate();
		List<String> urls = loadedUrls(controller.get());
		assertTrue(urls.toString(), urls.contains("https://stories.example/katha/new") && urls.contains("https://stories.example/katha/popular"));
	}

	@Test
	public void withoutAConfigTheTabScreenOpensEmptyAndBackCloses() {
		// With a null config, MainActivity opens with no tabs instead of failing.
		Cache.setConfigObject(null);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(0, main.getActionBar().getTabCount());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void gitaDownloadsTheConfigAndOpensItsTabs() throws Exception {
		// Turning the JavaScript flag off in the served config must reach the WebView settings.
		serve("\"enableWebJavaScript\": \"true\"", "\"enableWebJavaScript\": \"false\"");
		MainActivity main = downloadFromHome(R.id.btn3);
		assertEquals("गीता सार", main.getActionBar().getTabAt(0).getText());
		assertTrue(loadedUrls(main).contains("https://gita.example/adhyay"));
		assertTrue(!webViews(main.findViewById(R.id.pager)).get(0).getSettings().getJavaScriptEnabled());
	}

	@Test
	public void aPageSharesItsTitleAndText() throws Exception {
		serve("", "");
		WebView page = webViews(downloadFromHome(R.id.btn2).findViewById(R.id.pager)).get(0);
		// The object registered as Android is the bridge a page's script calls; here the test
		// calls it directly with page html.
		MainActivity.WebAppInterface android = (MainActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android");
		// The subject comes from the h1 with class entry-title and the text from the entry-content
		// div. The app text and store link come before that content, each followed by a blank
		// line.
		android.showToast("<html><body><h1 class=\"entry-title\">माखन चोरी</h1><div class=\"entry-content\"><p>बाल कृष्ण की लीला</p></div></body></html>");
		Intent sent = Screens.chosen(Screens.next());
		assertEquals("माखन चोरी", sent.getStringExtra(Intent.EXTRA_SUBJECT).trim());
		assertEquals(SHARE_APP_TEXT + "\n\n" + STORE + "\n\nबाल कृष्ण की लीला", sent.getStringExtra(Intent.EXTRA_TEXT).trim());

		// Html without those elements gives an empty subject and a text that ends in the blank
		// line where the content would go.
		android.showToast("<p>no article here</p>");
		sent = Screens.chosen(Screens.next());
		assertEquals("", sent.getStringExtra(Intent.EXTRA_SUBJECT).trim());
		// Compared without trim, so the two trailing newlines are part of the expected text.
		assertEquals(SHARE_APP_TEXT + "\n\n" + STORE + "\n\n", sent.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aNewerVersionInTheConfigOffersTheUpdate() throws Exception {
		// The stub's updatedVersionCode is raised from 1 to 2, which the test expects the app to
		// treat as newer than itself.
		serve("\"updatedVersionCode\": \"1\"", "\"updatedVersionCode\": \"2\"");
		downloadFromHome(R.id.btn2);
		AlertDialog dialog = awaitDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("market://details?id=com.talvilin.krishnaleela", Screens.next().getData().toString());
	}

	@Test
	public void devotionalAppsPageSharesDownloadsAndOpensOtherHostsOutside() throws Exception {
		// This button opens its screen directly, with no config download.
		Screens.open("HomeActivity").findViewById(R.id.btn5).performClick();
		DownloadAppActivity apps = Screens.follow();
		WebView page = webViews(apps.findViewById(R.id.pager)).get(0);
		assertEquals("http://devotional-apps.example/app/?page_id=4141", shadowOf(page).getLastLoadedUrl());
		DownloadAppActivity.WebAppInterface android = (DownloadAppActivity.WebAppInterface) shadowOf(page).getJavascriptInterface("Android");

		// With kind 1 the second argument is an image url, shared as a stream with the store link
		// as its text.
		android.shareImageToAndroid("1", "https://images.example/krishna.png");
		Intent sent = Screens.chosen(Screens.next());
		assertEquals("image/*", sent.getType());
		assertEquals(Uri.parse("https://images.example/krishna.png"), sent.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(STORE, sent.getStringExtra(Intent.EXTRA_TEXT));

		// With kind 2 the second argument is page html, shared like a story page but with text
		// ending in the built-in share text and the store link.
		android.shareImageToAndroid("2", "<h1 class=\"entry-title\">गीता</h1><div class=\"entry-content\">कर्म</div>");
		sent = Screens.chosen(Screens.next());
		assertEquals("गीता", sent.getStringExtra(Intent.EXTRA_SUBJECT).trim());
		assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(com.talvilin.config.Constant.sharetextFromServer + "\n" + STORE));

		// The first argument goes into a market details link; the second is not checked.
		android.downloadappToAndroid("com.example.bhakti", "Bhakti");
		assertEquals("market://details?id=com.example.bhakti", Screens.next().getData().toString());

		// A link to another host leaves the app through an ACTION_VIEW intent.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://elsewhere.example/page");
		Intent outside = Screens.next();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		assertEquals("https://elsewhere.example/page", outside.getData().toString());
		// A link on the apps site's own host loads in the same WebView instead.
		shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://devotional-apps.example/app/?p=7");
		assertEquals("http://devotional-apps.example/app/?p=7", shadowOf(page).getLastLoadedUrl());
	}

	@Test
	public void audioVideoShowsItsTabPageAndBannerAndBackCloses() throws Exception {
		AudioVideoActivity media = Screens.open("AudioVideoActivity");
		assertEquals(1, media.getActionBar().getTabCount());
		// Opens with no download: one tab, one page, and a banner ad as the footer's first child.
		assertEquals(List.of("http://media-content.example/app/?cat=46"), loadedUrls(media));
		assertTrue(((ViewGroup) media.findViewById(R.id.mainafooter)).getChildAt(0) instanceof AdView);
		media.onBackPressed();
		assertTrue(media.isFinishing());
	}

	@Test
	public void withoutNetworkTheDialogLeadsToTheOfflineCollection() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network info makes the screen see the device as offline.
		shadowOf(cm).setActiveNetworkInfo(null);
		Screens.open("NewStoryActivity");
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("com.talvilin.krishnaleela.SharnamActivity", Screens.next().getAction());
	}

	@Test
	public void aFailedOrIncompleteDownloadLeadsToTheOfflineCollection() throws Exception {
		// Renaming the Gita tabs key makes the downloaded config lack them, so the download counts
		// as incomplete.
		serve("\"tabShriMadBhagwatGeeta\"", "\"otherTabs\"");
		Screens.open("ShrimadBhagwatGeeta");
		// In this incomplete-config dialog, the negative button opens the offline collection.
		awaitDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		assertEquals("com.talvilin.krishnaleela.SharnamActivity", Screens.next().getAction());

		// Stopping the server makes the next download fail outright.
		server.stop(0);
		// Clears the earlier dialog, so awaitDialog waits for the new one instead of returning the
		// old one.
		ShadowAlertDialog.reset();
		Screens.open("NewStoryActivity");
		awaitDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals("com.talvilin.krishnaleela.SharnamActivity", Screens.next().getAction());
	}
}
