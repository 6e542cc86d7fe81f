/*
 * Loads a JSON asset once, at construction, and answers typed lookups by slash-separated key path.
 * A read or parse failure is logged and leaves an empty object. Every lookup then returns null,
 * and isAdobeContentViewer returns false.
 */
package com.ey.eyreporting.android.configuration;

import android.content.Context;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The publisher's settings, read once from assets/settings.json. A key path such as
 * "Analytics/ShowOptInDialog" walks the nested objects.
 */
@Singleton
public class SettingsService {

	static final String SETTINGS_FILE = "settings.json";

	private JSONObject _settings = new JSONObject();

	@Inject
	public SettingsService(Context context) {
		try {
			final InputStream in = context.getAssets().open(SETTINGS_FILE);
			try {
				final ByteArrayOutputStream out = new ByteArrayOutputStream();
				final byte[] buffer = new byte[4096];
				// With a non-empty buffer, read returns at least one byte or -1 at the end, so the
				// > 0 test ends the loop only at end of stream.
				for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
				_settings = new JSONObject(out.toString("UTF-8"));
			} finally {
				in.close();
			}
		} catch (IOException | JSONException e) {
			DpsLog.e(DpsLogCategory.ACTIVITY, e, "Cannot read %s", SETTINGS_FILE);
		}
	}

	private Object get(String path) {
		Object value = _settings;
		for (String name : path.split("/")) {
			// A path that passes through a value that is not an object stops with null: for
			// {"a":1}, "a/b" gives null while "a" gives 1.
			if (!(value instanceof JSONObject)) return null;
			value = ((JSONObject) value).opt(name);
		}
		return value;
	}

	/**
	 * @return the value at the path, or null when it is absent or not a boolean
	 */
	public Boolean getBoolean(String path) {
		final Object value = get(path);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	/**
	 * @return the value at the path, or null when it is absent
	 */
	public String getString(String path) {
		final Object value = get(path);
		// JSONObject.NULL, the JSON literal null, maps to Java null. Any other value, such as a
		// number, comes back as its toString text, so 3 gives "3".
		return value == null || value == JSONObject.NULL ? null : value.toString();
	}

	public boolean isAdobeContentViewer() {
		// An absent key, or one that is not a boolean, counts as false.
		return Boolean.TRUE.equals(getBoolean("isAdobeContentViewer"));
	}
}
