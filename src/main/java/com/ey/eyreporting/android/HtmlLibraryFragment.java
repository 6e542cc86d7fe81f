/*
 * Shows the HTML library layout. Each time it resumes, it asks the user about usage tracking if
 * settings enable the prompt and no tracking preference has been stored yet.
 */
package com.ey.eyreporting.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ey.eyreporting.android.analytics.TrackerServiceUtils;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.utils.PreferencesService;

import javax.inject.Inject;

public class HtmlLibraryFragment extends Fragment {
	
	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment() {
		// The fragment injects its own fields from the application graph when it is constructed,
		// so MainApplication must already have been created. It is also retained across
		// configuration changes.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true); 
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();

		// A null result, for example when the setting is absent, counts as false.
		Boolean showOptInDialog = _settingsService.getBoolean("Analytics/ShowOptInDialog");

		// Only prompt while the user has not yet answered the tracking prompt
		if (showOptInDialog != null && showOptInDialog &&
				_preferencesService.getBoolean(R.string.usr_pref_usage_tracking_enabled) == null) {
			_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.html_library_fragment, container, false);
	}
}
