/*
 * Shows the settings fragment inside the library layout's fragment view.
 */
package com.ey.eyreporting.android.library.settings;

import android.os.Bundle;

import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.utils.DpsActivity;

/**
 * The settings screen, which shows SettingsFragment.
 */
public class SettingsActivity extends DpsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.library_activity);
		// After recreation the fragment manager restores the tagged fragment, so this check stops
		// a second copy from being added.
		if (getFragmentManager().findFragmentByTag("settings") == null) {
			getFragmentManager().beginTransaction().replace(R.id.fragment_view, new SettingsFragment(), "settings").commit();
		}
	}
}
