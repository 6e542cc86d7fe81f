/*
 * Starts a LibraryActivity and checks that the native library fragment and its cover grid appear.
 * It then checks that the stored viewer version is 32.5.4, both right after the start and after
 * calling upgradeViewer again. The second check shows that the upgrade step can be repeated: with
 * an unchanged version it leaves the preference as it is.
 */
package com.ey.eyreporting.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import com.ey.eyreporting.android.persistence.UpgradeHelper;
import com.ey.eyreporting.android.utils.PreferencesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsTheNativeLibraryAndRecordsTheViewerVersion() {
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		final Fragment fragment = activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof NativeLibraryFragment);
		assertNotNull(activity.findViewById(R.id.cover_grid));

		// Takes the same singleton PreferencesService that the app used, so it reads what the
		// start wrote.
		final PreferencesService preferences = MainApplication.getApplication().getApplicationGraph().get(PreferencesService.class);
		// Nothing in this test wrote the version, so the start itself must have stored it.
		assertEquals("32.5.4", preferences.getString(R.string.usr_pref_viewer_version));
		MainApplication.getApplication().getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
		assertEquals("32.5.4", preferences.getString(R.string.usr_pref_viewer_version));
	}
}
