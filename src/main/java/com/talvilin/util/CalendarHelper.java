/*
 * Inserts an event into the device calendar through the CalendarContract provider, then adds two
 * alert reminders to it. A Hindi toast reports success, or the error text reports failure. Start
 * and end come from the EventInfo date parts and are stored as epoch milliseconds in the default
 * time zone.
 */
package com.talvilin.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.talvilin.bean.EventInfo;

import java.util.Calendar;
import java.util.TimeZone;

public class CalendarHelper {

	/**
	 * Every event goes into the calendar with this fixed ID.
	 */
	public static final int CALENDAR_ID = 1;
	/**
	 * Holds the outcome of the last call and is shared by all callers of the static method.
	 */
	private static boolean status;
	private static final String DEBUG_TAG = CalendarHelper.class.getName();

	public static boolean addIntoCalendar(Activity act, EventInfo eventInfo) {
		ContentResolver cr = act.getContentResolver();

		ContentValues values = new ContentValues();

		try {
			Calendar startTime = Calendar.getInstance();
			// Stored months are one-based, so 1 is subtracted for Calendar's zero-based months:
			// month 3 becomes index 2, March. set leaves milliseconds unchanged, so they carry
			// over from the current time.
			startTime.set(eventInfo.getStartDateAndTime().getYear(), (eventInfo
					.getStartDateAndTime().getMonth() - 1), eventInfo
					.getStartDateAndTime().getDay(), eventInfo
					.getStartDateAndTime().getHour(), eventInfo
					.getStartDateAndTime().getMinute(), eventInfo
					.getStartDateAndTime().getSecond());
			Calendar endTime = Calendar.getInstance();
			endTime.set(eventInfo.getEndDateAndTime().getYear(), (eventInfo
					.getEndDateAndTime().getMonth() - 1), eventInfo
					.getEndDateAndTime().getDay(), eventInfo
					.getEndDateAndTime().getHour(), eventInfo
					.getEndDateAndTime().getMinute(), eventInfo
					.getEndDateAndTime().getSecond());

			values.put(CalendarContract.Events.DTSTART,
					startTime.getTimeInMillis() + "");
			values.put(CalendarContract.Events.DTEND,
					endTime.getTimeInMillis() + "");
			values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone
					.getDefault().getID());
			values.put(CalendarContract.Events.TITLE, eventInfo.getTitle());
			values.put(CalendarContract.Events.DESCRIPTION, eventInfo
					.getDescription()
					+ ". " + "\n" + "कृष्ण लीला एप्प की ओर से हार्दिक शुभकामनाएं. Download from Google Play Store (Mahadev Shiv Shambhu)" );
			values.put(CalendarContract.Events.EVENT_LOCATION,
					"at " + eventInfo.getLocation());
			values.put(CalendarContract.Events.CALENDAR_ID, CALENDAR_ID);
			values.put(CalendarContract.Events.AVAILABILITY,
					CalendarContract.Events.AVAILABILITY_BUSY);
			// The returned URI's last segment is the new event ID. A null URI throws inside the
			// try and is reported as failure.
			Uri uri = cr.insert(CalendarContract.Events.CONTENT_URI, values); // id
																				// of
																				// the
																				// inserted
																				// row

			long eventID = Long.parseLong(uri.getLastPathSegment());

			// insert alarm code
			ContentValues reminders = new ContentValues();
			reminders.put(CalendarContract.Reminders.EVENT_ID, eventID);
			reminders.put(CalendarContract.Reminders.METHOD,
					CalendarContract.Reminders.METHOD_ALERT);

			// The first reminder fires 22 × 60 = 1320 minutes, or 22 hours, before the start.
			reminders.put(CalendarContract.Reminders.MINUTES, (22) * 60);

			cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders);

			
			
			// insert alarm code
			ContentValues reminders1 = new ContentValues();
			reminders1.put(CalendarContract.Reminders.EVENT_ID, eventID);
			reminders1.put(CalendarContract.Reminders.METHOD,
					CalendarContract.Reminders.METHOD_ALERT);

			// The second reminder fires 13 × 60 = 780 minutes, or 13 hours, before the start.
			reminders1.put(CalendarContract.Reminders.MINUTES, (13) * 60);

			cr.insert(CalendarContract.Reminders.CONTENT_URI, reminders1);
			
		} catch (Throwable t) {
			// Any Throwable is shown raw in a long toast and yields false. Rows inserted before
			// the failure stay.
			Toast.makeText(act.getApplicationContext(), t.toString(),
					Toast.LENGTH_LONG).show();
			status = false;
			return status;
		}
		Toast.makeText(act.getApplicationContext(),  "बधाई! यह तिथि आपके मोबाइल के कैलेंडर में सुरक्षित हो गई है.",
				Toast.LENGTH_LONG).show();
		status = true;
		return status;
	}
}
