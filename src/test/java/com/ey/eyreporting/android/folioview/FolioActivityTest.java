/*
 * Builds folio folders on disk and opens them in FolioActivity under Robolectric. It checks the
 * first page shown, the table-of-contents drawer, going back, and the failures for a folio that
 * cannot be read, a too-old folio version and a too-old article format. folioFolder, open, waitFor
 * and ARTICLE are public static because other reader tests reuse them. Pages load asynchronously,
 * so checks poll the last URL loaded into the HtmlAssetView while idling the main looper.
 */
package com.ey.eyreporting.android.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.view.FolioDrawerLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest {

	/** A folio folder: Folio.xml, and a folder for each article with its Folio.xml and page. */
	public static File folioFolder(String version, String articleXml) throws Exception {
		// Writes articles a1 to a3. "$i" in articleXml becomes the article number, so ARTICLE's
		// titles read "Article 1" to "Article 3", and each page.html body is its own number.
		final File root = Files.createTempDirectory("folio").toFile();
		// The version goes into the folio's root element. Version "1.0" is used below to make
		// opening fail.
		final StringBuilder folio = new StringBuilder("<folio id=\"report\" version=\"" + version
			+ "\" title=\"Report\" orientation=\"portrait\" binding=\"left\">");
		for (int i = 1; i <= 3; i++) {
			folio.append("<article id=\"a").append(i).append("\" folder=\"a").append(i).append("\" title=\"Article ").append(i).append("\"/>");
			final File article = new File(root, "a" + i);
			article.mkdirs();
			Files.write(new File(article, "Folio.xml").toPath(), articleXml.replace("$i", "" + i).getBytes("UTF-8"));
			Files.write(new File(article, "page.html").toPath(), ("<html>" + i + "</html>").getBytes("UTF-8"));
		}
		Files.write(new File(root, "Folio.xml").toPath(), folio.append("</folio>").toString().getBytes("UTF-8"));
		return root;
	}

	public static final String ARTICLE = "<article version=\"2.0\" title=\"Article $i\" page=\"page.html\"/>";

	private static Intent intent(File folder) {
		final Intent intent = new Intent(MainApplication.getAppContext(), FolioActivity.class);
		intent.putExtra("folio_dir", folder.getAbsolutePath());
		return intent;
	}

	public static FolioActivity open(File folder) {
		return Robolectric.buildActivity(FolioActivity.class, intent(folder)).setup().get();
	}

	/**
	 * Polls up to 200 times, 10 ms apart, idling the main looper each round. It returns quietly on
	 * timeout, so callers assert afterwards. It does not idle once more after the last check.
	 */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String page(HtmlAssetView view) {
		return String.valueOf(shadowOf(view).getLastLoadedUrl());
	}

	@Test
	public void aFolioFolderOpensAtItsFirstPageAndTheTocMovesAndBackReturns() throws Exception {
		final File folder = folioFolder("2.0", ARTICLE);
		final FolioActivity activity = open(folder);
		final FolioDrawerLayout drawer = (FolioDrawerLayout) ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		final HtmlAssetView assetView = (HtmlAssetView) drawer.getChildAt(0);
		waitFor(() -> page(assetView).endsWith("a1/page.html"));
		// A file URL built from the absolute folder path, showing that the reader loads the
		// article straight from disk.
		assertEquals("file://" + folder.getAbsolutePath() + "/a1/page.html", page(assetView));

		// The toc item opens the left drawer, whose list is the layout's second child and has one
		// row per article. Clicking row 2 loads a3 and closes the drawer.
		shadowOf(activity).clickMenuItem(R.id.toc);
		assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
		final ListView toc = (ListView) drawer.getChildAt(1);
		assertEquals(3, toc.getAdapter().getCount());
		assertEquals("Article 3", ((TextView) toc.getAdapter().getView(2, null, toc)).getText().toString());
		toc.performItemClick(toc.getAdapter().getView(2, null, toc), 2, 2);
		waitFor(() -> page(assetView).endsWith("a3/page.html"));
		assertTrue(page(assetView).endsWith("a3/page.html"));
		assertFalse(drawer.isDrawerOpen(Gravity.LEFT));

		// back_menu returns to a1, the position held before the contents jump.
		shadowOf(activity).clickMenuItem(R.id.back_menu);
		waitFor(() -> page(assetView).endsWith("a1/page.html"));
		assertTrue(page(assetView).endsWith("a1/page.html"));
	}

	@Test
	public void goingBackNeedsNoMenu() throws Exception {
		final File folder = folioFolder("2.0", ARTICLE);
		final NavigationController navigation = MainApplication.getApplication().getApplicationGraph().get(NavigationController.class);
		// Built without setup's postCreate and visible steps. The test checks that going back
		// through NavigationController still leaves this activity running.
		final FolioActivity noMenu = Robolectric.buildActivity(FolioActivity.class, intent(folder)).create().start().resume().get();
		// With true the current position is recorded, so goToLastSavedPosition has a position to
		// return to.
		navigation.goToArticle(2, true);
		navigation.goToLastSavedPosition();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(noMenu.isFinishing());
	}

	@Test
	public void anArticleBelowTheMinimumFormatFailsToLoadAndCloses() throws Exception {
		// The article declares version 1.0, below the format the reader accepts. Loading fails, a
		// folio_failed_to_load toast shows, and the activity finishes.
		final FolioActivity activity = open(folioFolder("2.0", "<article version=\"1.0\" page=\"page.html\"/>"));
		waitFor(activity::isFinishing);
		assertTrue(activity.isFinishing());
		assertEquals(activity.getString(R.string.folio_failed_to_load), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aFolioThatDoesNotParseDoesNotOpen() throws Exception {
		final File folder = folioFolder("2.0", ARTICLE);
		// A truncated root element that cannot be parsed.
		Files.write(new File(folder, "Folio.xml").toPath(), "<folio id=".getBytes("UTF-8"));
		// A folio that cannot be read finishes in onCreate, so it never resumes.
		assertTrue(Robolectric.buildActivity(FolioActivity.class, intent(folder)).create().get().isFinishing());
		// A folio declaring version 1.0 is also refused before the activity resumes.
		assertTrue(Robolectric.buildActivity(FolioActivity.class, intent(folioFolder("1.0", ARTICLE))).create().get().isFinishing());
	}
}
