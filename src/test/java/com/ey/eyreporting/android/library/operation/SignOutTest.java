/*
 * Tests the SignOut operation against a local entitlement server started for each test. Two folios
 * are stored: P1 marked integrator and installed, and P2 with no entitlement and not installed.
 * setUp signs in and marks the device online by setting the ConnectivityManager's active network.
 * Online, P1 takes the server's purchase entitlement; offline or with the server stopped,
 * integrator entitlements are cleared to "". With the content-viewer setting, uninstalled folios
 * leave the model and storage.
 */
package com.ey.eyreporting.android.library.operation;

import static com.ey.eyreporting.android.library.model.LibraryModelTest.keyOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.auth.SignInTest;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.model.LibraryViewModel;
import com.ey.eyreporting.android.library.settings.SettingsActivity;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.vo.FolioDescriptor;

import dagger.ObjectGraph;

import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

import standin.EntitlementServer;

@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

	/**
	 * Runs each task on the caller, so start returns only after the sign-out has finished.
	 */
	private static final Executor SAME_THREAD = Runnable::run;

	private EntitlementServer _server;
	private ObjectGraph _graph;
	private LibraryModel _libraryModel;
	private Folio _p1;
	private Folio _p2;

	/**
	 * Puts the folio into the model's map and persists it; its product id equals its id.
	 */
	private Folio store(String id, String entitlementType, boolean installed) throws Exception {
		final Folio folio = new Folio(id);
		final FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.productId = id;
		descriptor.entitlementType = entitlementType;
		folio.updateWith(keyOf(folio), descriptor);
		folio.setInstalled(keyOf(folio), installed);
		_libraryModel.getFolios().put(id, folio);
		folio.persist();
		return folio;
	}

	@Before
	public void setUp() throws Exception {
		// The script holds one account and a purchase entitlement for P1.
		_server = SignInTest.startServer("account alice secret\nentitlement alice P1 purchase\n");
		_graph = MainApplication.getApplication().getApplicationGraph();
		_libraryModel = _graph.get(LibraryModel.class);
		_p1 = store("P1", "integrator", true);
		_p2 = store("P2", null, false);
		_graph.get(EntitlementService.class).signIn("alice", "secret");
		setOnline(true);
	}

	@After
	public void tearDown() {
		_server.stop();
	}

	/**
	 * A null active network stands for no connection.
	 */
	private static void setOnline(boolean online) {
		final ConnectivityManager manager = (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
			ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/**
	 * Runs the operation on the calling thread and checks that it ended without a throwable and
	 * left the model signed out.
	 */
	private SignOut signOut() throws Exception {
		final SignOut signOut = _graph.get(OperationFactory.class).createSignOut();
		signOut.start(SAME_THREAD);
		assertNull(signOut.getThrowable());
		assertFalse(_libraryModel.isSignedIn());
		return signOut;
	}

	@Test
	public void theSettingsScreenSwitchesTrackingAndSignsOutOnlineTakingTheEntitlements() throws Exception {
		final LibraryViewModel viewModel = _graph.get(LibraryViewModel.class);
		final SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		final Switch tracking = (Switch) settings.findViewById(R.id.usage_tracking_switch);
		final TrackerService tracker = _graph.get(TrackerService.class);
		assertFalse(tracking.isChecked());
		// The switch starts off, and a click turns tracking on. Turning tracking off in the
		// service must also uncheck the switch.
		tracking.performClick();
		assertTrue(tracker.getTrackerEnabled());
		tracker.setTrackerEnabled(false);
		assertFalse(tracking.isChecked());

		final View button = settings.findViewById(R.id.sign_out);
		assertEquals(View.VISIBLE, button.getVisibility());
		button.performClick();
		// The click does not finish the sign-out before returning, so the loop polls up to 200
		// times at 20 ms until the model is signed out and the view model holds a list.
		for (int i = 0; i < 200 && (_libraryModel.isSignedIn() || viewModel.getDisplayableFolios() == null); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertFalse(_libraryModel.isSignedIn());
		assertEquals(View.GONE, button.getVisibility());
		// P1 takes the server's entitlement, P2 stays without one, and only P1 is displayable.
		assertEquals("purchase", _p1.getEntitlementType());
		assertTrue("P2 stays without entitlement", com.google.common.base.Strings.isNullOrEmpty(_p2.getEntitlementType()));
		assertEquals("The library view refreshed when the sign-out ended", java.util.List.of(_p1), viewModel.getDisplayableFolios());
	}

	@Test
	public void offlineOrWithoutAnAnswerTheIntegratorEntitlementsAreCleared() throws Exception {
		setOnline(false);
		signOut();
		assertEquals("", _p1.getEntitlementType());

		// The first sign-out cleared P1's entitlement and the session, so both are set up again.
		store("P1", "integrator", true);
		_graph.get(EntitlementService.class).signIn("alice", "secret");
		setOnline(true);
		// Online but with no server answering, P1's integrator entitlement is cleared just as
		// offline. A new server is started at the end because tearDown stops _server.
		_server.stop();
		signOut();
		assertEquals("", _libraryModel.getFolios().get("P1").getEntitlementType());
		_server = SignInTest.startServer("");
	}

	@Test
	public void forTheContentViewerTheFoliosNotInstalledAreDropped() throws Exception {
		final SignOut signOut = _graph.get(OperationFactory.class).createSignOut();
		// The operation's settings field is replaced before start so it reports the content-viewer
		// setting; P2, which is not installed, must leave both the model and the stored folios.
		signOut._settingsService = new SettingsService(MainApplication.getAppContext()) {
			@Override
			public boolean isAdobeContentViewer() {
				return true;
			}
		};
		signOut.start(SAME_THREAD);
		assertTrue(_libraryModel.getFolios().containsKey("P1"));
		assertFalse(_libraryModel.getFolios().containsKey("P2"));
		assertEquals(1, _graph.get(com.ey.eyreporting.android.persistence.PersistenceManager.class).loadFolios().size());
	}
}
