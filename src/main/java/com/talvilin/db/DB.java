/*
 * Static helpers read and write single values in Android SharedPreferences files opened in private
 * mode, with one file per table name. Integer and string pairs work the same way: the getter opens
 * the file and returns the stored value or a default, and the setter opens an editor, puts one key
 * and commits. Timestamps go to a fixed file name instead of a caller's table, and clearDatabase
 * empties a whole file. Every method swallows exceptions, so a failed read returns the default and
 * a failed write is silent.
 */
package com.talvilin.db;

import android.content.Context;
import android.content.SharedPreferences;

public class DB {
	
	public static void sop(int loc) {
	}
	public static void sop(String loc) {
	}
	
	
	/**
	 * Returns 0 when the key is absent and also when opening or reading fails, for example with a
	 * null context or a key that holds a non-int value, so callers cannot tell these cases apart.
	 */
	public static int getValue(String table, String key, Context _ctx) {
		sop(6);
		int returnCount = 0;
		sop(7);
		try {
			sop(8);
			SharedPreferences appPreference = _ctx.getSharedPreferences(table, Context.MODE_PRIVATE);
			sop(9);
			returnCount = appPreference.getInt(key, 0);
			sop(10);
		} catch (Exception e) {
			sop(11);
		}
		return returnCount;
	}

	public static void save(String table, String key, int value, Context _ctx) {
		try {
			sop(12);
			SharedPreferences prefs = _ctx.getSharedPreferences(table, Context.MODE_PRIVATE);
			sop(13);
			SharedPreferences.Editor edit = prefs.edit();
			sop(14);
			edit.putInt(key, value);
			sop(15);
			// commit writes synchronously on the calling thread, and its boolean result is
			// ignored.
			edit.commit();
			sop(16);
		} catch (Exception e) {sop(11);}
	}

	public static String getTimeStampFROMDatabase(String key, Context _ctx) {
		sop(6);
		// The sentinel "NoValueAvailable" comes back for a missing key or any exception, and
		// getFROMDatabase uses the same sentinel.
		String epochTime = "NoValueAvailable";
		sop(7);
		try {
			sop("8, key="+ key);
			SharedPreferences appPreference = _ctx.getSharedPreferences("TABLE_TIMESTAMP_1.0.15", Context.MODE_PRIVATE);
			sop(9);
			epochTime = appPreference.getString(key, "NoValueAvailable");
			sop("Get key=" + key + ", value=" + epochTime);
		} catch (Exception e) {
			sop(11);
		}
		return epochTime;
	}

	public static void setTimeStampINTODatabase(String key, String epochTime, Context _ctx) {
		try {
			sop(12);
			SharedPreferences prefs = _ctx.getSharedPreferences("TABLE_TIMESTAMP_1.0.15", Context.MODE_PRIVATE);
			sop(13);
			SharedPreferences.Editor edit = prefs.edit();
			sop(14);
			edit.putString(key, epochTime);
			sop("Save key=" + key + ", value=" + epochTime);
			edit.commit();
			sop(16);
		} catch (Exception e) {}
	}

	
	
	public static String getFROMDatabase(String tableName, String key, Context _ctx) {
		sop(17);
		String value = "NoValueAvailable";
		sop(18);
		try {
			sop("19, key="+ key);
			SharedPreferences appPreference = _ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE);
			
			sop(20);
			value = appPreference.getString(key, "NoValueAvailable");
			
			sop("GET tableName= " + tableName + ", Get key=" + key + ", value=" + value);
		} catch (Exception e) {
			sop(21);
		}
		return value;
	}

	public static void setINTODatabase(String tableName, String key, String value, Context _ctx) {
		try {
			sop(22);
			SharedPreferences prefs = _ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE);
			sop(23);
			SharedPreferences.Editor edit = prefs.edit();
			sop(24);
			edit.putString(key, value);
			sop("SET tableName=" + tableName + ", Save key=" + key + ", value=" + value);
			edit.commit();
			sop(25);
		} catch (Exception e) {}
	}
	
	public static void clearDatabase(String tableName, Context _ctx) {
		try {
			SharedPreferences prefs = _ctx.getSharedPreferences(tableName, Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = prefs.edit();
			edit.clear(); 
			edit.commit();
		} catch (Exception e) {}
	}
	
	
	
}
