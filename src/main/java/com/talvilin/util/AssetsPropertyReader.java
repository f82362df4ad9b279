/*
 * Opens an asset by path through the given Context and loads it into a new Properties object. The
 * stream is closed however loading ends.
 */
package com.talvilin.util;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Properties;

/**
 * Reads a .properties file, written in UTF-8, from the app's assets.
 */
public class AssetsPropertyReader {
	private static final String TAG = AssetsPropertyReader.class.getName();
	private Context context;

	public AssetsPropertyReader(Context context) {
		this.context = context;
	}

	/**
	 * A file that is missing or unreadable gives empty properties, so every key reads as null.
	 */
	public Properties getProperties(String path) {
		Properties properties = new Properties();
		try {
			InputStream is = context.getAssets().open(path);
			try {
				// A UTF-8 reader lets keys and values hold Devanagari text; Properties.load on a
				// bare InputStream would decode it as ISO-8859-1.
				properties.load(new InputStreamReader(is, "UTF-8"));
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// The error is logged and not rethrown, so callers can't tell a missing file from an
			// empty one.
			Log.e(TAG, "Cannot read " + path + ": " + e);
		}
		return properties;
	}
}
