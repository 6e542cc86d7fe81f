/*
 * Checks how AlertUtils.warnUserIfMeteredConnectionBeforeDownload decides between downloading at
 * once, asking in a dialog, and cancelling. Each test first resumes a LibraryActivity and fakes
 * the active network through Robolectric's connectivity shadow. Downloads are counted by an
 * AtomicInteger that the shared Runnable increments. The dialog tests idle the main looper before
 * reading ShadowAlertDialog's latest dialog, and they click its buttons to follow each path.
 */
package com.ey.eyreporting.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class AlertUtilsTest {

	private final AtomicInteger _downloads = new AtomicInteger();
	private final Runnable _download = new Runnable() {
		@Override
		public void run() {
			_downloads.incrementAndGet();
		}
	};
	private AlertUtils _alertUtils;

	@Before
	public void setUp() {
		Robolectric.buildActivity(LibraryActivity.class).setup();
		_alertUtils = MainApplication.getApplication().getApplicationGraph().get(AlertUtils.class);
	}

	private static void setNetwork(int type) {
		final ConnectivityManager manager = (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Sets the active network to a connected one of the given type. The tests rely on
		// TYPE_WIFI being treated as unmetered and TYPE_MOBILE as metered.
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	@Test
	public void anUnmeteredNetworkDownloadsAtOnce() {
		setNetwork(ConnectivityManager.TYPE_WIFI);
		// No dialog is expected on this path, so the cancel argument is left null.
		_alertUtils.warnUserIfMeteredConnectionBeforeDownload(_download, null);
		assertEquals(1, _downloads.get());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aMeteredNetworkAsksAndDontAskAgainIsRemembered() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		_alertUtils.warnUserIfMeteredConnectionBeforeDownload(_download, null);
		// Runs work queued on the main looper so that the dialog exists before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Download", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		assertEquals(0, _downloads.get());

		// The neutral button downloads, giving a count of 1, and also stores the choice. After
		// reset() clears the last dialog, a second call on the same metered network downloads at
		// once, giving a count of 2, and shows no new dialog.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, _downloads.get());

		ShadowAlertDialog.reset();
		_alertUtils.warnUserIfMeteredConnectionBeforeDownload(_download, null);
		assertEquals(2, _downloads.get());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aMeteredNetworkWithNoActivityToAskInCancels() {
		setNetwork(ConnectivityManager.TYPE_MOBILE);
		// Clearing the current activity leaves nowhere to show the dialog. The call is then
		// expected to run the cancel callback exactly once and never download.
		MainApplication.setCurrentActivity(null);
		final AtomicInteger cancels = new AtomicInteger();
		_alertUtils.warnUserIfMeteredConnectionBeforeDownload(_download, cancels::incrementAndGet);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(0, _downloads.get());
		assertEquals(1, cancels.get());
	}
}
