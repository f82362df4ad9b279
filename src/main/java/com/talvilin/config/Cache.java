/*
 * Holds app-wide static state: the drawable id chosen by setImageId, a ServerConfig, title and
 * content Properties loaded from assets, and an Analytics tracker created on first use. Each
 * getter returns its default until the matching setter or loader has run.
 */
package com.talvilin.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.talvilin.bean.ServerConfig;
import com.talvilin.krishnaleela.R;
import com.talvilin.util.AssetsPropertyReader;

import java.util.Properties;

public class Cache {
	public static Properties titleProperty, contentProperty;
	private static ServerConfig configObject;
	private static int id;
	public static boolean isErrorInDownload = false;
	public static Bitmap bmp;
	private static Tracker tracker;

	/**
	 * When fromWhere is 0, positions 0 to 3 pick four images and any other position picks the
	 * icon. When fromWhere is 1, only position 0 picks an image, and when it is 2, position is
	 * ignored. Any other fromWhere leaves id unchanged, so setImageId(5, 0) keeps the previous
	 * value.
	 */
	public static void setImageId(int fromWhere, int position) {
		if (fromWhere == 0) {
			switch (position) {
			case 0:
				id = R.drawable.bhagwanimage0;
				break;

			case 1:
				id = R.drawable.bhagwanimage1;
				break;

			case 2:
				id = R.drawable.bhagwanimage2;
				break;
			case 3:
				id = R.drawable.bhagwanimage3;
				break;
			default:
				id = R.drawable.icon;
				break;
			}
		} else if (fromWhere == 1) {
			switch (position) {

			case 0:
				id = R.drawable.bhagwanimage4;
				break;

			default:
				id = R.drawable.icon;
				break;
			}
		} else if (fromWhere == 2)
			id = R.drawable.bhagwanimage4;
	}

	public static int getImageId() {
		return id;
	}

	/**
	 * Builds the tracker once and reuses it on every later call.
	 */
	private static void setTracker(Context ctx) {
		if (tracker == null)
			tracker = GoogleAnalytics.getInstance(ctx).newTracker("UA-00000000-0");
	}

	/**
	 * Any exception from creating the tracker or sending the hit is caught and ignored, so the
	 * caller continues.
	 */
	public static void setGoogleAnalyticScreen(String name, Context ctx) {
		try {
			setTracker(ctx);
			if (tracker != null) {
				tracker.setScreenName(name);
				tracker.send(new HitBuilders.AppViewBuilder().build());
			}
		} catch (Exception e) {

		}
	}

	public static ServerConfig getConfigObject() {
		return configObject;
	}

	private static final String TAG = Cache.class.getName();

	public static void setConfigObject(ServerConfig object) {
		configObject = object;
	}

	/**
	 * The which argument picks the folder, and lastFolderName is appended to it: which 2 with
	 * lastFolderName 5 reads datesOfCalendar/sublist5/title.properties. Other which values leave
	 * path empty, giving 5/title.properties. A null context leaves both properties unchanged.
	 */
	public static void loadproperty(Context context, int lastFolderName, int which) {
		if (context != null) {
			AssetsPropertyReader assetsPropertyReader = new AssetsPropertyReader(context);
			String path = "";
			if (which == 1) {
				path = "chalisaAndBhajan/sublist";
			} else if (which == 2) {
				path = "datesOfCalendar/sublist";
			} else if (which == 3) {
				path = "mandirKatha/sublist";
			}else if(which==4){
				path="ramsalakaDoha/sublist";
			}
			titleProperty = assetsPropertyReader.getProperties(path + lastFolderName + "/title.properties");
			contentProperty = assetsPropertyReader.getProperties(path + lastFolderName + "/content.properties");
		}
	}
}
