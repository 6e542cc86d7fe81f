/*
 * Tests whether a uri's scheme is http or https, ignoring case; a null uri or a uri without a
 * scheme gives false.
 */
package com.ey.eyreporting.android.utils;

import android.net.Uri;

public final class UriUtils {

	private UriUtils() {}

	public static boolean isHttpUri(Uri uri) {
		final String scheme = uri == null ? null : uri.getScheme();
		return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
	}
}
