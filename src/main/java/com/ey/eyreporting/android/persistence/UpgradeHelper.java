/*
 * Runs at start to let the database helper create or upgrade the schema, then records the running
 * viewer version in the preferences. The previous version is read before the database is opened.
 * The preference is rewritten, with a debug log of both values, only when it differs. On a first
 * start previous is null, so it always logs and stores.
 */
package com.ey.eyreporting.android.persistence;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.utils.PreferencesService;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Brings the stored data up to this viewer's version at each start.
 */
@Singleton
public class UpgradeHelper {

	private final ApplicationOpenHelper _openHelper;
	private final PreferencesService _preferencesService;

	@Inject
	public UpgradeHelper(ApplicationOpenHelper openHelper, PreferencesService preferencesService) {
		_openHelper = openHelper;
		_preferencesService = preferencesService;
	}

	/**
	 * Opens the database, which creates or upgrades it, and records the viewer's version.
	 */
	public void upgradeViewer() {
		final String previous = _preferencesService.getString(R.string.usr_pref_viewer_version);
		// Called only for its side effect: opening a writable database runs the helper's create or
		// upgrade step.
		_openHelper.getWritableDatabase();
		final String current = MainApplication.VIEWER_VERSION.toString();
		if (!current.equals(previous)) {
			DpsLog.d(DpsLogCategory.DATABASE, "Viewer upgraded from %s to %s", previous, current);
			_preferencesService.setString(R.string.usr_pref_viewer_version, current);
		}
	}
}
