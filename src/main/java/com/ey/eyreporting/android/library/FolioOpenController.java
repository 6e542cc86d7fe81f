/*
 * Launches the reader activity for a viewable folio, passing the folio's id under the folioId
 * extra.
 */
package com.ey.eyreporting.android.library;

import android.app.Activity;
import android.content.Intent;

import com.ey.eyreporting.android.folioview.FolioActivity;
import com.ey.eyreporting.android.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioOpenController {

	@Inject
	public FolioOpenController() {}

	/**
	 * Opens a viewable folio in the reader.
	 * @return false when the folio cannot be viewed
	 */
	public boolean openFolio(Activity activity, Folio folio) {
		// A null folio throws NullPointerException here; a folio that is not viewable starts
		// nothing.
		if (!folio.isViewable()) return false;
		final Intent intent = new Intent(activity, FolioActivity.class);
		// Only the id travels in the intent, not the folio object.
		intent.putExtra("folioId", folio.getId());
		activity.startActivity(intent);
		return true;
	}
}
