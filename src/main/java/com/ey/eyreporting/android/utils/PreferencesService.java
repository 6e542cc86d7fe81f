/*
 * Reads and writes one private SharedPreferences file, turning each resource id into its string
 * key through the context. Writes use commit, so they reach the disk before returning and block
 * the calling thread until then.
 */
package com.ey.eyreporting.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's preferences. Each is keyed by the value of a string resource.
 */
@Singleton
public class PreferencesService {

	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context) {
		_context = context;
		_preferences = context.getSharedPreferences("viewer_preferences", Context.MODE_PRIVATE);
	}

	private String key(int id) {
		return _context.getString(id);
	}

	/**
	 * @return the stored value, or null when the preference is unset
	 */
	public Boolean getBoolean(int id) {
		final String key = key(id);
		// contains is checked first so that an unset flag gives null rather than false; the false
		// passed as the default is never used.
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public boolean getBoolean(int id, boolean defaultValue) {
		return _preferences.getBoolean(key(id), defaultValue);
	}

	public void setBoolean(int id, boolean value) {
		_preferences.edit().putBoolean(key(id), value).commit();
	}

	public String getString(int id) {
		// Returns null when unset; a key that holds a value of another type makes getString throw
		// ClassCastException.
		return _preferences.getString(key(id), null);
	}

	public void setString(int id, String value) {
		// A null value removes the key, because SharedPreferences treats a null string that way.
		_preferences.edit().putString(key(id), value).commit();
	}
}
