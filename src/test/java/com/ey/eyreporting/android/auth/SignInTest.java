/*
 * Drives sign-in through LibraryActivity under Robolectric against a local EntitlementServer
 * holding one account. Tests swap the LibraryModel's executor by reflection to control when the
 * sign-in work runs: inline, held in a list for later, or left unchanged. waitFor polls while
 * draining the main looper, because results posted to the UI thread land only when that looper is
 * idled. setUp starts the server before building the activity, and tearDown stops it so the next
 * test can bind the same fixed port.
 */
package com.ey.eyreporting.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.PublisherPagesApp;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.jsapi.LibraryApiMediator;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.operation.OperationFactory;
import com.ey.eyreporting.android.library.operation.SignOut;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.EntitlementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

	private EntitlementServer _server;
	private LibraryActivity _activity;
	private LibraryModel _libraryModel;

	/** Starts the stand-in on the port that the settings name. */
	public static EntitlementServer startServer(String accounts) throws Exception {
		final File file = File.createTempFile("accounts", ".txt");
		Files.write(file.toPath(), accounts.getBytes("UTF-8"));
		final EntitlementServer server = new EntitlementServer(file, 8765);
		server.start();
		return server;
	}

	@Before
	public void setUp() throws Exception {
		// One account with password "secret", plus one purchase entitlement for that account.
		_server = startServer("account alice secret\nentitlement alice P1 purchase\n");
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// The model comes from the same application graph the activity uses, so checks on it see
		// what the dialog changed.
		_libraryModel = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
	}

	@After
	public void tearDown() {
		_server.stop();
	}

	/**
	 * Polls up to 200 times, 20 ms apart (about 4 seconds), idling the main looper each round so
	 * posted callbacks run. The final idle runs whatever was posted after the last check. It never
	 * fails on timeout, so callers assert the condition themselves.
	 */
	private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The library model starts its sign-ins on the given executor. */
	private void setExecutor(BackgroundExecutor executor) throws Exception {
		// This ties the test to the private field name "_executor". A rename makes
		// getDeclaredField throw NoSuchFieldException.
		final Field field = LibraryModel.class.getDeclaredField("_executor");
		field.setAccessible(true);
		field.set(_libraryModel, executor);
	}

	private AlertDialog showDialog() {
		_activity.showAuthentication();
		// Finds the dialog through its fragment's tag "authDialog". The cast assumes that
		// fragment's dialog is an AlertDialog.
		return (AlertDialog) ((DialogFragment) _activity.getFragmentManager().findFragmentByTag("authDialog")).getDialog();
	}

	@Test
	public void theDialogShowsAFailureAndClosesOnSuccess() throws Exception {
		// Each sign-in ends before the dialog's call to start it returns.
		setExecutor(new BackgroundExecutor() {
			@Override
			public void execute(Runnable runnable) {
				runnable.run();
			}
		});
		final AlertDialog dialog = showDialog();
		final TextView error = (TextView) dialog.findViewById(R.id.error);
		((EditText) dialog.findViewById(R.id.username)).setText("alice");
		((EditText) dialog.findViewById(R.id.password)).setText("wrong");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The sign-in ran inline, but its result may still be posted to the main looper. So the
		// test waits for the error view to become visible rather than checking at once.
		waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertTrue(error.getText().toString().contains("INVALID_CREDENTIALS"));
		assertTrue(dialog.isShowing());
		assertFalse(_libraryModel.isSignedIn());

		final List<String> changes = new ArrayList<String>();
		// The listener is added only after the failed attempt, so it records just the changes from
		// the successful sign-in. data.get(0) takes the first change of each signal.
		_libraryModel.getChangedSignal().add(data -> changes.add(data.get(0).getPropertyName()));
		((EditText) dialog.findViewById(R.id.password)).setText("secret");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor(() -> !dialog.isShowing());
		assertFalse(dialog.isShowing());
		assertTrue(_libraryModel.isSignedIn());
		assertTrue(changes.contains("isSignedIn"));
		// The user name comes from EntitlementService in the same graph, showing that the accepted
		// credentials were kept there.
		assertEquals("alice", MainApplication.getApplication().getApplicationGraph()
			.get(com.ey.eyreporting.android.entitlement.EntitlementService.class).getUserName());
	}

	@Test
	public void aSecondPressWhileTheSignInRunsStartsNothing() throws Exception {
		// The executor stores tasks without running them, so the first sign-in stays in progress
		// until the test runs it.
		final List<Runnable> held = new ArrayList<Runnable>();
		setExecutor(new BackgroundExecutor() {
			@Override
			public void execute(Runnable runnable) {
				held.add(runnable);
			}
		});
		final AlertDialog dialog = showDialog();
		((EditText) dialog.findViewById(R.id.username)).setText("alice");
		((EditText) dialog.findViewById(R.id.password)).setText("wrong");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The second click lands while a sign-in is still running. It must not hand another task
		// to the executor, so exactly one task is held.
		assertEquals(1, held.size());
		assertTrue(dialog.isShowing());

		// Running the held task on the test thread, then idling the looper, completes the failed
		// sign-in. The error shows, the dialog stays open, and nothing new is queued.
		held.get(0).run();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.error).getVisibility());
		assertTrue(dialog.isShowing());
		assertEquals(1, held.size());
	}

	@Test
	@Config(application = PublisherPagesApp.class)
	public void theEntitlementBannerPageOpensTheSignInDialog() throws Exception {
		// The flags are static fields of PublisherPagesApp, so they are set before the activity is
		// built. The next test shows the banner view visible under these settings.
		PublisherPagesApp.htmlLibrary = false;
		PublisherPagesApp.banner = true;
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Fetches the banner web view's JavaScript interface named "nativeBridge", so the test can
		// feed it messages the way page script would.
		final LibraryApiMediator bridge = (LibraryApiMediator) shadowOf((android.webkit.WebView) activity.findViewById(R.id.entitlementBannerView))
			.getJavascriptInterface("nativeBridge");
		// A batch of two events: bridge initialization naming "b" as the bridge location, then the
		// library API ready at version 1.1. In reply, the native side loads a script ending in
		// '_initialize').
		bridge.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"b\"}},"
			+ "{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"banner\"}}]");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.entitlementBannerView)).getLastLoadedUrl().endsWith("'_initialize')"));
		// A LibraryAPIActions call to authenticationService with method displaySignIn must leave
		// an AuthenticationFragment under the tag "authDialog".
		bridge.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\","
			+ "\"destination\":\"authenticationService\",\"data\":{\"method\":\"displaySignIn\"}}]}}");
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.getFragmentManager().findFragmentByTag("authDialog") instanceof AuthenticationFragment);
	}

	@Test
	@Config(application = PublisherPagesApp.class)
	public void theEntitlementBannerHidesOnceSignedIn() throws Exception {
		PublisherPagesApp.htmlLibrary = false;
		PublisherPagesApp.banner = true;
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		final View banner = activity.findViewById(R.id.entitlementBannerView);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A non-null return means the sign-in was started. The banner changes to GONE only after
		// the result arrives through the main looper, hence the wait.
		assertNotNull(activity.signIn("alice", "secret"));
		waitFor(() -> banner.getVisibility() == View.GONE);
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Test
	public void aSignInWhileASignOutRunsHappensOnceTheSignOutEnds() throws Exception {
		final List<Runnable> held = new ArrayList<Runnable>();
		final SignOut signOut = MainApplication.getApplication().getApplicationGraph().get(OperationFactory.class).createSignOut();
		// The sign-out's work is held unrun, so the sign-out is still in progress when signIn is
		// called.
		signOut.start((Executor) held::add);
		// signIn returns null while a sign-out runs. The rest of the test shows the sign-in is
		// deferred, not dropped.
		assertNull(_activity.signIn("alice", "secret"));

		// Running the held sign-out lets it finish. The deferred sign-in then runs against the
		// server and the model becomes signed in.
		held.get(0).run();
		waitFor(() -> _libraryModel.isSignedIn());
		assertTrue(_libraryModel.isSignedIn());
	}
}
