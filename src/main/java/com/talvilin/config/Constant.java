/*
 * Keeps the home-button labels, each list's names with a matching array of item counts, the
 * fallback share text, and a way to choose the config address at run time. Each name array and its
 * count array must stay the same length, because one index picks an entry's name, its sublist
 * folder and its count.
 */
package com.talvilin.config;

import android.util.Log;

/**
 * Fixed texts and list sizes of the app. Each count array has one entry per list entry, and each
 * count is the number of titleN/contentN keys in that entry's assets folder.
 */
public class Constant {

	/**
	 * Added to the labels of the four online buttons; its leading newline puts the note on a
	 * second line.
	 */
	private static final String INTERNET_NOTE = "\n(इंटरनेट कनेक्शन अनिवार्य)";

	/** The nine home buttons; entries 2 to 5 need the internet and end with its note. */
	public static final String[] headerText = { "चालीसा, आरती, भजन एवं मंत्र संग्रह", "श्रीकृष्ण के प्रसिद्ध मंदिर",
			"नई कथाएं" + INTERNET_NOTE, "श्रीमद्भगवद्गीता" + INTERNET_NOTE, "एप्प शेयर करें" + INTERNET_NOTE,
			"भक्ति एप्प" + INTERNET_NOTE, "हमारा उद्देश्य", "हमारी मंडली", "सुझाव भेजें" };

	/** Folders chalisaAndBhajan/sublist0.. */
	public static final String[] mainList = { "आरती", "मंत्र", "भजन" };
	/**
	 * Entry i is the item count for mainList entry i; the lists take their size from here, not
	 * from the folder.
	 */
	public static final int[] numOfItemsinsecondaryList = { 2, 2, 2 };

	/** Folders mandirKatha/sublist0.. */
	public static final String[] mandirKathaList = { "ब्रज के मंदिर", "अन्य धाम" };
	public static final int[] numOfItemsinMandirKatha = { 2, 2 };

	/** Folders datesOfCalendar/sublist0.. */
	public static final String[] vratAndTyoharMonthList = { "मार्च 2025", "अगस्त 2025" };
	public static final int[] numOfItemsInVratAndTyoharDatesList = { 3, 3 };

	/** Put between a shared page and the store link. */
	public static final String sharetextFromServer = "\n\nश्रीकृष्ण की आरती, भजन, मंत्र और कथाएं पढ़ने के लिए कृष्ण लीला एप्प फ्री डाउनलोड करें:";

	/**
	 * The address of the server configuration: the system property krishnaleela.configUrl when it
	 * is set, else the given address. Read at every download.
	 */
	public static String configUrl(String defaultUrl) {
		// System.getProperty returns defaultUrl whenever the property is unset, so a caller that
		// passes an address always gets one back.
		return System.getProperty("krishnaleela.configUrl", defaultUrl);
	}

	/**
	 * Logs only at debug level.
	 */
	public static void sop(String tag, String msg) {
		Log.d(tag, msg);
	}
}
