/*
 * Asks the package manager whether any installed activity resolves a view intent for a uri, using
 * the context given at injection. Flags 0 applies no filtering.
 */
package com.ey.eyreporting.android.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ExternalIntentHandler {

	private final Context _context;

	@Inject
	public ExternalIntentHandler(Context context) {
		_context = context;
	}

	/**
	 * True when some activity handles ACTION_VIEW for the uri.
	 */
	public boolean canHandleUri(Uri uri) {
		final Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		return !_context.getPackageManager().queryIntentActivities(intent, 0).isEmpty();
	}
}
