/*
 * Wraps SharedPreferences with one cached store per file name, plus a separate singleton for the
 * main file, so callers share one reader and one editor per file. Every put or remove commits
 * synchronously before returning. The getters supply fixed defaults: -1 for longs, 0 for ints and
 * false for booleans.
 */
package com.jd.lib.charge.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

/**
 * @FileName: PreferenceStore.java
 */
public final class PreferenceStore {
	/**
	 * Separate from any map entry, so getInstance(context) and getInstance(context, mainPrefName)
	 * return two objects over the same file.
	 */
	private static PreferenceStore instance = null;
	/**
	 * Only ever grows; each store is built with the context of the first call for its name, and
	 * later contexts are ignored.
	 */
	private static final java.util.Map<String, PreferenceStore> stores = new java.util.HashMap<String, PreferenceStore>();
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * These names are mutable, but changing one after its store is cached does not move that store
	 * to a new file.
	 */
	public static String mainPrefName = "lib_phone_charge_main";
	public static String phonePrefName = "lib_phone_charge_phone";
	public static String qbPrefName = "lib_phone_charge_qb";
	public static String gamePrefName = "lib_phone_charge_game";
	public static String orderPrefName = "lib_phone_charge_order";

	public static synchronized PreferenceStore getInstance(Context context) {
		if (null == instance) {
			instance = new PreferenceStore(context, mainPrefName);
		}
		return instance;
	}

	public static synchronized PreferenceStore getInstance(Context context, String filename) {
		PreferenceStore store = stores.get(filename);
		if (null == store) {
			store = new PreferenceStore(context, filename);
			stores.put(filename, store);
		}

		return store;
	}

	@SuppressLint("CommitPrefEdits")
	private PreferenceStore(Context context, String filename) {
		// A null or blank name falls back to the package name as the file name.
		if (null == filename || filename.trim().length() == 0) {
			filename = context.getPackageName();
		}
		prefs = context.getSharedPreferences(filename, Context.MODE_PRIVATE);
		// This one editor is reused for every write made through the store.
		editor = prefs.edit();
	}

	public final void putString(String key, String value) {
		editor.putString(key, value);
		editor.commit();
	}

	public final String getString(String key, String defaultValue) {
		return prefs.getString(key, defaultValue);
	}

	public final void putLong(String key, long value) {
		editor.putLong(key, value);
		editor.commit();
	}

	public final long getLong(String key) {
		return prefs.getLong(key, -1);
	}

	public final int getInt(String key) {
		return prefs.getInt(key, 0);
	}

	public final void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}

	public final boolean getBoolean(String key) {
		return prefs.getBoolean(key, false);
	}

	public final void remove(String key) {
		editor.remove(key);
		editor.commit();
	}

	public final boolean contains(String key) {
		return prefs.contains(key);
	}

}
