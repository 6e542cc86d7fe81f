/*
 * Static logging helpers over android.util.Log. Each uses the category's name as the tag and
 * builds its message with String.format.
 */
package com.ey.eyreporting.android.debug.log;

import android.util.Log;
import android.widget.Toast;

import com.ey.eyreporting.android.MainApplication;

/**
 * Logging on android.util.Log, tagged by category. Messages are String.format patterns.
 */
public final class DpsLog {

	private DpsLog() {}

	public static void v(DpsLogCategory category, String format, Object... args) {
		Log.v(category.name(), format(format, args));
	}

	public static void d(DpsLogCategory category, String format, Object... args) {
		Log.d(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args) {
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.w(category.name(), format(format, args), t);
	}

	public static void e(DpsLogCategory category, String format, Object... args) {
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable t) {
		// Logs the throwable's message as the text, or "null" when it has none.
		Log.e(category.name(), String.valueOf(t.getMessage()), t);
	}

	public static void e(DpsLogCategory category, Throwable t, String format, Object... args) {
		Log.e(category.name(), format(format, args), t);
	}

	/**
	 * Logs the message and shows it to the user as a short toast.
	 */
	public static void toast(DpsLogCategory category, String message) {
		Log.i(category.name(), message);
		// Shown through the application context, so no activity is needed. It must be called from
		// a thread with a Looper, such as the UI thread.
		Toast.makeText(MainApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
	}

	private static String format(String format, Object... args) {
		// A null pattern logs the text "null".
		if (format == null) return "null";
		// Without arguments the pattern is logged as is, so a stray % in a plain message does not
		// throw. With arguments, a bad pattern makes String.format throw.
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
