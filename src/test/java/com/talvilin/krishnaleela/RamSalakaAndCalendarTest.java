/*
 * Tests the verse table and its detail pages, the saving of a festival from the calendar lists
 * into the device calendar, and the per-table store in DB. The verse tests check paging between a
 * verse and its meaning. The calendar tests tap month 1, entry 1, press a dialog button and read
 * the inserts Robolectric's content resolver recorded. A provider that refuses every insert checks
 * the failure toast.
 */
package com.talvilin.krishnaleela;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvilin.config.ActivityStorage;
import com.talvilin.config.Cache;
import com.talvilin.config.RamSalakaConstant;
import com.talvilin.db.DB;

import java.util.Calendar;
import java.util.List;
import java.util.Properties;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RamSalakaAndCalendarTest {

	/**
	 * The position is passed as text, the way the intent extra carries it.
	 */
	private static DetailedRamSalakaStoryActivity verse(String position) throws Exception {
		return Screens.open(new Intent("com.talvilin.krishnaleela.DetailedRamSalakaStoryActivity").putExtra("position", position));
	}

	@Test
	public void aCellOpensItsVerseAndItsMeaningPageByPage() throws Exception {
		RamSalakaActivity intro = Screens.open("RamSalakaActivity");
		assertEquals("श्री राम शलाका प्रश्नावली", Screens.text(intro, R.id.title));
		intro.findViewById(R.id.ram_salaka_button_for_table).performClick();
		RamSalakaTableActivity table = Screens.follow();
		// Cell 224 shows entry 224 of ramsalakaTexts, so the button ids follow the array index.
		assertEquals(RamSalakaConstant.ramsalakaTexts[224], ((Button) table.findViewById(R.id.rsb224)).getText().toString());
		table.findViewById(R.id.rsb20).performClick();
		DetailedRamSalakaStoryActivity story = Screens.follow();
		assertEquals("उघरहिं अंत न होइ निबाहू। कालनेमि जिमि रावन राहू॥", Screens.text(story, R.id.title));
		// Starts on page 1 of 2: the verse first, then its meaning.
		assertEquals("1 / 2", Screens.text(story, R.id.paginationTextView));
		story.findViewById(R.id.nextButton).performClick();
		assertEquals("2 / 2", Screens.text(story, R.id.paginationTextView));
		assertTrue(Screens.text(story, R.id.content).startsWith("फल:"));
		// Next on the last page stays there, and previous goes back one page.
		story.findViewById(R.id.nextButton).performClick();
		assertEquals("2 / 2", Screens.text(story, R.id.paginationTextView));
		story.findViewById(R.id.previousButton).performClick();
		assertEquals("1 / 2", Screens.text(story, R.id.paginationTextView));

		// Both screens registered on create, so closeAllActivity finishes the table and the verse
		// together.
		ActivityStorage.closeAllActivity();
		assertTrue(table.isFinishing());
		assertTrue(story.isFinishing());
	}

	@Test
	public void aSingleOrMissingMeaningShowsWhatThereIs() throws Exception {
		// Replaces Cache's properties so that position 0 has one title and one content, and
		// position 1 has neither.
		Cache.titleProperty = new Properties();
		Cache.titleProperty.setProperty("title0", "एक");
		Cache.contentProperty = new Properties();
		Cache.contentProperty.setProperty("content0", "केवल एक पृष्ठ");
		DetailedRamSalakaStoryActivity story = verse("0");
		// With only content0 there is one page, so next leaves the count at 1 / 1.
		story.findViewById(R.id.nextButton).performClick();
		assertEquals("1 / 1", Screens.text(story, R.id.paginationTextView));
		assertEquals("केवल एक पृष्ठ", Screens.text(story, R.id.content));

		// Position 1 has no title key, so the page shows no title and no page count.
		story = verse("1");
		assertEquals("", Screens.text(story, R.id.title));
		assertEquals("", Screens.text(story, R.id.paginationTextView));
	}

	/** Opens month 1 of the calendar and taps its entry 1. */
	private static AlertDialog tapFestival() throws Exception {
		VratAndTyoharCalendaActivity months = Screens.open("VratAndTyoharCalendaActivity");
		((LinearLayout) months.findViewById(R.id.relativeLayoutSharnam)).getChildAt(1).performClick();
		ShowDatesOfMonthActivity dates = Screens.follow();
		Button entry = (Button) ((LinearLayout) dates.findViewById(R.id.relativeLayoutSecondList)).getChildAt(1);
		// The entry reads day-month-year, then the festival name in brackets.
		assertEquals("16-8-2025 (श्रीकृष्ण जन्माष्टमी)", entry.getText().toString());
		entry.performClick();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idles the main looper so work the click queued runs before the caller checks results.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static List<ShadowContentResolver.InsertStatement> inserts() {
		return shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
	}

	@Test
	public void savingAFestivalPutsItIntoTheCalendarWithTwoReminders() throws Exception {
		press(tapFestival(), DialogInterface.BUTTON_POSITIVE);
		List<ShadowContentResolver.InsertStatement> inserts = inserts();
		// One event insert, then two reminder inserts, in that order.
		assertEquals(3, inserts.size());
		ContentValues event = inserts.get(0).getContentValues();
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
		assertEquals("श्रीकृष्ण जन्माष्टमी", event.getAsString(CalendarContract.Events.TITLE));
		Calendar start = Calendar.getInstance();
		// clear zeroes every field, milliseconds included, so the expected start is exactly 07:00
		// local time on the festival's day.
		start.clear();
		start.set(2025, Calendar.AUGUST, 16, 7, 0, 0);
		long startMillis = event.getAsLong(CalendarContract.Events.DTSTART);
		// Only sub-second differences pass, so the saved start must fall in the same second as
		// 07:00:00.
		assertTrue(startMillis - start.getTimeInMillis() >= 0 && startMillis - start.getTimeInMillis() < 1000);
		// The event lasts two hours: 2 × 3600 × 1000 = 7,200,000 ms.
		assertEquals(2 * 3600 * 1000L, event.getAsLong(CalendarContract.Events.DTEND) - startMillis);
		assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
		// Reminders fall 22 × 60 = 1320 and 13 × 60 = 780 minutes before the start.
		assertEquals(Integer.valueOf(22 * 60), inserts.get(1).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));
		assertEquals(Integer.valueOf(13 * 60), inserts.get(2).getContentValues().getAsInteger(CalendarContract.Reminders.MINUTES));
		assertEquals("बधाई! यह तिथि आपके मोबाइल के कैलेंडर में सुरक्षित हो गई है.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void cancelOrAnUnreadableDateSavesNothing() throws Exception {
		// Cancel inserts nothing.
		press(tapFestival(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(inserts().isEmpty());

		AlertDialog dialog = tapFestival();
		// title1 is changed after the dialog is open, so the save must read the date when the
		// button is pressed, not when the entry was tapped.
		Cache.titleProperty.setProperty("title1", "16 August 2025");
		try {
			press(dialog, DialogInterface.BUTTON_POSITIVE);
			fail("saved an unreadable date");
		} catch (RuntimeException expected) {
		}
		// No insert happened, so the date is parsed before the first insert.
		assertTrue(inserts().isEmpty());
	}

	/** A calendar that accepts nothing. */
	public static class RefusingCalendar extends ContentProvider {
		/**
		 * insert returns null, which the app gets instead of a new row.
		 */
		@Override public boolean onCreate() { return true; }
		@Override public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
		@Override public String getType(Uri uri) { return null; }
		@Override public int delete(Uri uri, String s, String[] a) { return 0; }
		@Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
	}

	@Test
	public void aCalendarThatReturnsNoRowIsReportedAsAFailure() throws Exception {
		// Registers the refusing provider under the calendar authority, so the app's inserts reach
		// it.
		Robolectric.setupContentProvider(RefusingCalendar.class, CalendarContract.AUTHORITY);
		press(tapFestival(), DialogInterface.BUTTON_POSITIVE);
		// A null row ends in a NullPointerException, and the toast shows that exception's text.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.lang.NullPointerException"));
	}

	@Test
	public void storedValuesStayPerTableAndClearOneTableOnly() {
		Context ctx = RuntimeEnvironment.getApplication();
		// save and getValue store ints, while setINTODatabase and getFROMDatabase store strings;
		// the two stay apart even under one table name.
		DB.save("A", "count", 7, ctx);
		DB.setINTODatabase("A", "name", "राधा", ctx);
		DB.setINTODatabase("B", "name", "कृष्ण", ctx);
		DB.setTimeStampINTODatabase("A", "1700000000", ctx);
		assertEquals(7, DB.getValue("A", "count", ctx));
		// An int stored under count is not seen by the string read, which returns
		// NoValueAvailable.
		assertEquals("NoValueAvailable", DB.getFROMDatabase("A", "count", ctx));
		assertEquals("राधा", DB.getFROMDatabase("A", "name", ctx));

		// Clears table A only.
		DB.clearDatabase("A", ctx);
		// A cleared int reads as 0.
		assertEquals(0, DB.getValue("A", "count", ctx));
		assertEquals("NoValueAvailable", DB.getFROMDatabase("A", "name", ctx));
		assertEquals("कृष्ण", DB.getFROMDatabase("B", "name", ctx));
		// The timestamp survives clearDatabase, and table B never had one, so it reads as
		// NoValueAvailable.
		assertEquals("1700000000", DB.getTimeStampFROMDatabase("A", ctx));
		assertEquals("NoValueAvailable", DB.getTimeStampFROMDatabase("B", ctx));
	}
}
