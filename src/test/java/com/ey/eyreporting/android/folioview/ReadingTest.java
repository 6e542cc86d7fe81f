/*
 * Covers reading across FolioActivity, NavigationController and the library. The tests walk the
 * back stack of saved positions, reopen a stored folio where it was left, and send links to the
 * in-app browser, another app or the library. They also switch folios in the same reader, keep the
 * in-app browser's page across recreation, and check the reading bridge's report of the current
 * folio. Controllers and models come from the one application ObjectGraph, so tests drive
 * NavigationController directly and watch the page view's last loaded URL.
 */
package com.ey.eyreporting.android.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.ey.eyreporting.android.ApplicationModule;
import com.ey.eyreporting.android.InAppBrowserActivity;
import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.folioview.view.FolioDrawerLayout;
import com.ey.eyreporting.android.jsapi.ReadingApiMediator;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.webview.InAppBrowserFragment;

import dagger.ObjectGraph;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	private static HtmlAssetView assetView(FolioActivity activity) {
		return (HtmlAssetView) ((FolioDrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private static String page(FolioActivity activity) {
		return String.valueOf(shadowOf(assetView(activity)).getLastLoadedUrl());
	}

	@Test
	public void theBackStackReturnsToEachSavedPositionInTurn() throws Exception {
		final FolioActivity activity = FolioActivityTest.open(FolioActivityTest.folioFolder("2.0", FolioActivityTest.ARTICLE));
		final NavigationController navigation = MainApplication.getApplication().getApplicationGraph().get(NavigationController.class);
		final List<String> events = new ArrayList<String>();
		// Both signals are recorded in one list, so the test checks the order and exact number of
		// saves and backs.
		navigation.getNewPositionSavedSignal().add(data -> events.add("saved"));
		navigation.getNavigatedBackSignal().add(data -> events.add("back"));
		assertFalse(navigation.canGoToPreviousReadingPosition());

		// Following the navto link saves a1 first. goToArticle(2, false) then moves to a3 without
		// saving, so a2 never enters the stack.
		navigation.handleNavToUri(Uri.parse("navto://a2"));
		navigation.goToArticle(2, false);
		FolioActivityTest.waitFor(() -> page(activity).endsWith("a3/page.html"));
		assertTrue(navigation.canGoToPreviousReadingPosition());
		// goToArticle(0, true) saves a3 before moving to a1. The two backs then return to a3, then
		// a1, leaving nothing to go back to: saved, saved, back, back.
		navigation.goToArticle(0, true);
		navigation.goToLastSavedPosition();
		FolioActivityTest.waitFor(() -> page(activity).endsWith("a3/page.html"));
		assertTrue(page(activity).endsWith("a3/page.html"));
		navigation.goToLastSavedPosition();
		FolioActivityTest.waitFor(() -> page(activity).endsWith("a1/page.html"));
		assertTrue(page(activity).endsWith("a1/page.html"));
		assertFalse(navigation.canGoToPreviousReadingPosition());
		assertEquals(List.of("saved", "saved", "back", "back"), events);
	}

	@Test
	public void aStoredFolioReopensAtTheArticleLeftAndLinksOpenWhereTheyShould() throws Exception {
		final ActivityController<FolioActivity> first = Robolectric.buildActivity(FolioActivity.class, new Intent(MainApplication.getAppContext(), FolioActivity.class)
			.putExtra("folio_dir", FolioActivityTest.folioFolder("2.0", FolioActivityTest.ARTICLE).getAbsolutePath())).setup();
		final NavigationController navigation = MainApplication.getApplication().getApplicationGraph().get(NavigationController.class);
		navigation.goToArticle(2, true);
		// The reader is left on a3 and destroyed, which leads to the folio and its articles being
		// written to storage.
		first.pause().stop().destroy();

		final PersistenceManager store = MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class);
		// Storing happens in the background, so this polls up to 100 times, 20 ms apart, until the
		// folio and all three of its articles are stored.
		for (int i = 0; i < 100 && (store.loadFolios().isEmpty() || store.loadArticlesOf(store.loadFolios().get(0)).size() < 3); i++) {
			Thread.sleep(20);
		}
		// A second graph built from ApplicationModule loads the library from storage, as a restart
		// would. injectStatics repoints statics at it, so the live graph's statics are restored
		// straight after, and the stored folio is put into the live library under "report".
		final ObjectGraph restarted = ObjectGraph.create(new ApplicationModule(MainApplication.getApplication()));
		restarted.injectStatics();
		final Folio stored = restarted.get(LibraryModel.class).getFolios().get("report");
		MainApplication.getApplication().getApplicationGraph().injectStatics();
		MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolios().put("report", stored);
		final FolioActivity activity = Robolectric.buildActivity(FolioActivity.class,
			new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra("folioId", "report")).setup().get();
		FolioActivityTest.waitFor(() -> page(activity).endsWith("a3/page.html"));
		assertTrue(page(activity).endsWith("a3/page.html"));

		// A web link handled here starts InAppBrowserActivity. Built from that intent, the browser
		// loads the link into its fragment's web view.
		navigation.handleUri(Uri.parse("http://example.com/a"), true);
		final Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals(InAppBrowserActivity.class.getName(), browser.getComponent().getClassName());
		final InAppBrowserActivity browserActivity = Robolectric.buildActivity(InAppBrowserActivity.class, browser).setup().get();
		assertEquals("http://example.com/a", shadowOf(((InAppBrowserFragment) browserActivity.getSupportFragmentManager()
			.findFragmentByTag("browser_fragment")).getWebView()).getLastLoadedUrl());

		navigation.handleUri(Uri.parse("mailto:someone@example.com"), true);
		// A mail link goes out as an ACTION_VIEW intent. The home item then starts
		// LibraryActivity.
		assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(LibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aGotoLinkShowsTheOtherFolioInTheSameReader() throws Exception {
		// The library holds "annual", read once from its folder.
		final File annual = FolioActivityTest.folioFolder("2.0", FolioActivityTest.ARTICLE);
		final File manifest = new File(annual, "Folio.xml");
		// Rewrites the manifest's id to "annual", so this folio and the next one built have
		// different ids.
		Files.write(manifest.toPath(), new String(Files.readAllBytes(manifest.toPath()), "UTF-8").replace("id=\"report\"", "id=\"annual\"").getBytes("UTF-8"));
		final ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// Only created, not set up, which is enough for the folio to be parsed into
		// FolioViewModel. The activity is then finished and destroyed, and the parsed Folio goes
		// into the library under "annual".
		final ActivityController<FolioActivity> first = Robolectric.buildActivity(FolioActivity.class,
			new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra("folio_dir", annual.getAbsolutePath())).create();
		final Folio annualFolio = graph.get(FolioViewModel.class).getCurrentFolio();
		first.get().finish();
		first.destroy();
		graph.get(LibraryModel.class).getFolios().put("annual", annualFolio);

		final ActivityController<FolioActivity> reader = Robolectric.buildActivity(FolioActivity.class, new Intent(MainApplication.getAppContext(), FolioActivity.class)
			.putExtra("folio_dir", FolioActivityTest.folioFolder("2.0", FolioActivityTest.ARTICLE).getAbsolutePath())).setup();
		final NavigationController navigation = graph.get(NavigationController.class);
		// Puts the report on article index 1. After the switch, the report's scroll position still
		// has focus index 1.
		navigation.goToArticle(1, true);
		final Folio report = graph.get(FolioViewModel.class).getCurrentFolio();
		// The goto link is not handled in place. It starts an intent for the reader, and the test
		// captures that intent.
		navigation.handleGoToUri(Uri.parse("goto://annual"));
		final Intent link = shadowOf(reader.get()).getNextStartedActivity();
		// The system hands the link to the reader on top, as the manifest's launch mode asks.
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, MainApplication.getAppContext().getPackageManager().getActivityInfo(link.getComponent(), 0).launchMode);
		reader.newIntent(link);
		// As the system does, the activity recreated after setIntent gets that intent.
		org.robolectric.util.ReflectionHelpers.setField(reader, "intent", reader.get().getIntent());
		// The reader now shows the other folio from its first article, and that Folio becomes
		// current.
		FolioActivityTest.waitFor(() -> page(reader.get()).startsWith("file://" + annual.getAbsolutePath()));
		assertEquals("file://" + annual.getAbsolutePath() + "/a1/page.html", page(reader.get()));
		assertEquals(annualFolio, graph.get(FolioViewModel.class).getCurrentFolio());
		assertEquals(1, report.getScrollPosition().getFocusIndex());
		// Later navigation moves inside the newly shown folio.
		navigation.goToArticle(2, true);
		FolioActivityTest.waitFor(() -> page(reader.get()).endsWith("a3/page.html"));
		assertEquals("file://" + annual.getAbsolutePath() + "/a3/page.html", page(reader.get()));
	}

	@Test
	public void theInAppBrowserKeepsThePageReachedAcrossARotation() throws Exception {
		final ActivityController<InAppBrowserActivity> browser = Robolectric.buildActivity(InAppBrowserActivity.class,
			new Intent(Intent.ACTION_VIEW, Uri.parse("http://example.com/a"), MainApplication.getAppContext(), InAppBrowserActivity.class)).setup();
		final InAppBrowserFragment fragment = (InAppBrowserFragment) browser.get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
		// Moves the page from a to b before recreation. Afterwards b must be shown, and the web
		// view must belong to the new window's decor view.
		fragment.getWebView().loadUrl("http://example.com/b");
		browser.recreate();
		final InAppBrowserFragment after = (InAppBrowserFragment) browser.get().getSupportFragmentManager().findFragmentByTag("browser_fragment");
		assertEquals("http://example.com/b", shadowOf(after.getWebView()).getLastLoadedUrl());
		assertEquals(browser.get().getWindow().getDecorView(), after.getWebView().getRootView());
	}

	@Test
	public void theReadingServiceSendsTheCurrentFolio() throws Exception {
		final FolioActivity activity = FolioActivityTest.open(FolioActivityTest.folioFolder("2.0", FolioActivityTest.ARTICLE));
		final HtmlAssetView view = assetView(activity);
		final ReadingApiMediator mediator = (ReadingApiMediator) shadowOf(view).getJavascriptInterface(HtmlAssetView.JS_INTERFACE_NAME);
		// The same handshake as the library bridge, but announcing the reading API. The reply
		// script calls bridge.input with a readingService update carrying the current folio's id
		// and title, plus a folioDataService entry.
		mediator.out("[{\"event\":{\"type\":\"BridgeInitialized\",\"bridgeLocation\":\"bridge\"}},"
			+ "{\"event\":{\"type\":\"ReadingAPIReady\",\"version\":\"1.1\",\"id\":\"article\"}}]");
		final String script = shadowOf(view).getLastLoadedUrl();
		// The whole script is the failure message, so a mismatch shows exactly what was sent.
		assertTrue(script, script.startsWith("javascript:bridge.input([{\"path\":\"readingService\",\"update\":{\"currentFolio\":{\"id\":\"report\",\"title\":\"Report\""));
		assertTrue(script, script.contains("{\"path\":\"folioDataService\"}"));
	}
}
