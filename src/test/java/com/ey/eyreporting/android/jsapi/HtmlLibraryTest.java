/*
 * Drives the HTML library through its JavaScript bridge under Robolectric. Each test starts
 * LibraryActivity with the HTML library switched on and takes the LibraryApiMediator that the web
 * view registered as "nativeBridge". It then feeds that mediator JSON events through out(), as
 * page script would. Replies go back to the page as javascript: URLs loaded into the view, so
 * lastScript() drains the main looper and reads the last loaded URL. initialize() must run before
 * any service call; the tests cover the service list, call answers, tolerance of bad input and the
 * usage-tracking prompt.
 */
package com.ey.eyreporting.android.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.ey.eyreporting.android.HtmlLibraryFragment;
import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.PublisherPagesApp;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.library.HtmlLibraryView;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.settings.SettingsActivity;
import com.ey.eyreporting.android.model.Folio;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.AnalyticsService;

@RunWith(RobolectricTestRunner.class)
@Config(application = PublisherPagesApp.class)
public class HtmlLibraryTest {

	private ActivityController<LibraryActivity> _controller;
	private HtmlLibraryView _view;
	private LibraryApiMediator _mediator;

	@Before
	public void setUp() throws Exception {
		// The recorded analytics events are static, so without clearing them events from earlier
		// tests would break the count of exactly one event below.
		AnalyticsService.clear();
		// These static flags must be set before buildActivity. With htmlLibrary true, the fragment
		// under "libraryFragmentTag" is an HtmlLibraryFragment whose view is the HtmlLibraryView
		// cast below.
		PublisherPagesApp.htmlLibrary = true;
		PublisherPagesApp.banner = false;
		_controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		_view = (HtmlLibraryView) _controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag").getView();
		// The mediator is taken from the shadow's registered interface rather than built here, so
		// calls reach the same object the page uses.
		_mediator = (LibraryApiMediator) shadowOf(_view).getJavascriptInterface("nativeBridge");
	}

	private String lastScript() {
		// Replies are posted to the main looper, so idling it first makes the last loaded URL
		// reflect every answer queued so far.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(_view).getLastLoadedUrl();
	}

	/**
	 * Two-step handshake. BridgeInitialized names "b" as the page object, which is why later
	 * scripts start with "javascript:b.input(". LibraryAPIReady then causes the '_initialize'
	 * script that lists the services.
	 */
	private void initialize() {
		_mediator.out("{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"b\"}}");
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIReady\",\"version\":\"1.1\",\"id\":\"page\"}}");
	}

	/**
	 * Wraps one call action in a LibraryAPIActions event. The data is spliced in raw, so it must
	 * already be a JSON object: call("x", "{}") sends
	 * ...{"action":"call","destination":"x","data":{}}...
	 */
	private void call(String destination, String data) {
		_mediator.out("{\"event\":{\"type\":\"LibraryAPIActions\",\"actions\":[{\"action\":\"call\",\"destination\":\""
			+ destination + "\",\"data\":" + data + "}]}}");
	}

	@Test
	public void thePageGetsTheEightServicesOnceItIsReady() throws Exception {
		assertTrue(_controller.get().getFragmentManager().findFragmentByTag("libraryFragmentTag") instanceof HtmlLibraryFragment);
		// Before the handshake the only URL loaded is the page itself.
		assertEquals("file:///android_asset/library/index.html", lastScript());
		initialize();
		final String script = lastScript();
		assertTrue(script, script.startsWith("javascript:b.input([") && script.endsWith("],'_initialize')"));
		for (String service : new String[] { "authenticationService", "libraryService", "transactionService", "dialogService",
				"deviceService", "configurationService", "analyticsService", "settingsService" }) {
			assertTrue(service, script.contains("\"path\":\"" + service + "\""));
		}
		assertTrue("The settings name no marketplace", script.contains("\"isPurchasingEnabled\":false"));
	}

	@Test
	public void theServicesAnswerTheirCalls() throws Exception {
		initialize();
		final Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com"));
		final ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers an activity that resolves a VIEW intent for this URL, so canOpenURL can answer
		// true; the answer echoes callbackId "7".
		shadowOf(MainApplication.getAppContext().getPackageManager()).addResolveInfoForIntent(view, browser);
		call("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://example.com\",\"callbackId\":\"7\"}");
		final String answer = lastScript();
		assertTrue(answer, answer.contains("{\"callbackId\":\"7\",\"urlCanBeOpened\":true}"));

		final String custom = "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"%s\",\"variables\":{\"productId\":\"P1\"}}}";
		final TrackerService tracker = MainApplication.getApplication().getApplicationGraph().get(TrackerService.class);
		// Of the two calls sent while tracking is on, only customEvent3 is recorded, with type
		// CUSTOM_EVENT3 and its productId variable. The third call is sent after tracking is
		// turned off and is not recorded.
		tracker.setTrackerEnabled(true);
		call("analyticsService", String.format(custom, "customEvent3"));
		call("analyticsService", String.format(custom, "customEvent11"));
		tracker.setTrackerEnabled(false);
		call("analyticsService", String.format(custom, "customEvent3"));
		assertEquals(1, AnalyticsService.getEvents().size());
		assertEquals("CUSTOM_EVENT3", AnalyticsService.getEvents().get(0).type);
		assertEquals("P1", AnalyticsService.getEvents().get(0).variables.get("productId"));
		// Turning tracking off also pushes settingsService.analytics with isEnabled false to the
		// page.
		final String settings = lastScript();
		assertTrue(settings, settings.contains("\"path\":\"settingsService.analytics\"") && settings.contains("{\"isEnabled\":false}"));

		call("settingsService", "{\"method\":\"displaySettingsDialog\"}");
		assertEquals(SettingsActivity.class.getName(), shadowOf(_controller.get()).getNextStartedActivity().getComponent().getClassName());

		// Putting a folio into the model's map is enough for the page to receive an "add" on
		// libraryService.folioMap, with no call from the page.
		MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolios().put("new", new Folio("new"));
		final String update = lastScript();
		assertTrue(update, update.contains("\"add\":[{\"id\":\"new\"") && update.contains("\"path\":\"libraryService.folioMap\""));
	}

	@Test
	public void brokenJsonAndUnknownOrMissingMethodsAreIgnored() throws Exception {
		initialize();
		// Each bad input below must leave the last loaded script unchanged: truncated JSON, an
		// unknown method, a call without a method, and an unknown destination.
		final String before = lastScript();
		_mediator.out("{\"event\":");
		call("configurationService", "{\"method\":\"launchRockets\"}");
		call("configurationService", "{\"url\":\"http://example.com\"}");
		call("nowhere", "{\"method\":\"canOpenURL\"}");
		assertEquals(before, lastScript());
	}

	@Test
	public void theUsageTrackingPromptShowsOnceAndNoTurnsTrackingOff() throws Exception {
		// The prompt already exists after setup, before the bridge handshake.
		final AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(prompt);
		initialize();
		// The negative button turns tracking off, and the page is told isEnabled false.
		prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(MainApplication.getApplication().getApplicationGraph().get(TrackerService.class).getTrackerEnabled());
		assertTrue(lastScript().contains("\"isEnabled\":false"));

		// The recorded dialog is reset so that any prompt raised by pause and resume would be
		// seen; none may appear.
		ShadowAlertDialog.reset();
		_controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
