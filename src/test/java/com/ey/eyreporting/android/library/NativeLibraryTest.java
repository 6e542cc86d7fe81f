/*
 * Tests the native library screen. Folios stored or put into the LibraryModel appear in
 * LibraryActivity's CoverGridView, are narrowed by the search field and LibraryViewModel, and a
 * clicked cover starts FolioActivity. Helpers build folios through the content's modification key
 * and let background loading land by sleeping and idling the main looper. They read titles by
 * building each adapter row as a CoverGroup. Other tests check that a destroyed grid stops
 * following the model, that a reopened library starts unfiltered, and that the column count grows
 * with width and in landscape.
 */
package com.ey.eyreporting.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.folioview.FolioActivity;
import com.ey.eyreporting.android.folioview.FolioActivityTest;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.model.LibraryModelTest;
import com.ey.eyreporting.android.library.model.LibraryViewModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.vo.FolioDescriptor;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.ModificationKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NativeLibraryTest {

	/**
	 * The descriptor gets the title, the number, product id "com.ey." plus id, and January 1 of
	 * the given year. The key from LibraryModelTest.keyOf is passed because updateWith and
	 * setViewable take it, and a null key is refused.
	 */
	static Folio folio(String id, String title, String number, int year, boolean viewable, boolean free) throws Exception {
		final Folio folio = new Folio(id);
		final ModificationKey key = LibraryModelTest.keyOf(folio);
		final FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.magazineTitle = title;
		descriptor.folioNumber = number;
		descriptor.productId = "com.ey." + id;
		descriptor.date = new GregorianCalendar(year, 0, 1).getTime();
		descriptor.free = free;
		folio.updateWith(key, descriptor);
		folio.setViewable(key, viewable);
		return folio;
	}

	/**
	 * The tests expect "tax" (not viewable but free) and "annual" (viewable) to be shown, newest
	 * first, and "hidden" (neither) to be left out.
	 */
	private static void storeThreeFolios() throws Exception {
		folio("annual", "Annual Report 2024", "1", 2024, true, false).persist();
		folio("tax", "Tax Outlook", "2", 2025, false, true).persist();
		folio("hidden", "Hidden", "3", 2023, false, false).persist();
	}

	/**
	 * A fixed wait of about 200 ms in ten steps, idling the main looper after each, so results
	 * posted back to the main thread are applied; it checks no condition.
	 */
	private static void settle() throws InterruptedException {
		for (int i = 0; i < 10; i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/**
	 * Starts after the header rows and builds each row afresh through the adapter, with no
	 * recycled view. Covers without a folio are skipped.
	 */
	private static List<String> shownTitles(CoverGridView grid) {
		final List<String> titles = new ArrayList<String>();
		for (int row = grid.getHeaderViewsCount(); row < grid.getCount(); row++) {
			final CoverGroup group = (CoverGroup) grid.getAdapter().getView(row, null, grid);
			for (int i = 0; i < group.getNumColumns(); i++) {
				if (group.getCoverView(i).getFolio() != null) titles.add(group.getCoverView(i).getFolio().getMagazineTitle());
			}
		}
		return titles;
	}

	@Test
	public void theLibraryShowsTheDisplayableFoliosFiltersThemAndOpensOne() throws Exception {
		storeThreeFolios();
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		settle();
		final CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
		// Tax Outlook (2025) comes before Annual Report 2024 because the newest date comes first.
		assertEquals(List.of("Tax Outlook", "Annual Report 2024"), shownTitles(grid));

		final EditText search = (EditText) activity.findViewById(R.id.library_search);
		// Matching ignores case: "annual" finds "Annual Report 2024", and clearing the text brings
		// both folios back.
		search.setText("annual");
		settle();
		assertEquals(List.of("Annual Report 2024"), shownTitles(grid));
		search.setText("");
		settle();
		assertEquals(List.of("Tax Outlook", "Annual Report 2024"), shownTitles(grid));

		// In the first data row, column 0 holds Tax Outlook and column 1 holds the annual folio,
		// so clicking column 1 must start FolioActivity with "annual" as "folioId".
		final CoverGroup row = (CoverGroup) grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid);
		final CoverView annual = row.getCoverView(1);
		annual.performClick();
		final Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(FolioActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("annual", started.getStringExtra("folioId"));
	}

	/** Whether the model's changed signal holds the grid's handler. */
	private static boolean followsModel(CoverGridView grid) throws Exception {
		// Reads the private fields by reflection, so renaming _changeHandler in CoverGridView or
		// _handlers in SignalFactory.SignalImpl breaks this check; _handlers is read as a map
		// keyed by handler.
		final Field handler = CoverGridView.class.getDeclaredField("_changeHandler");
		final Field handlers = SignalFactory.SignalImpl.class.getDeclaredField("_handlers");
		handler.setAccessible(true);
		handlers.setAccessible(true);
		final LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		return ((Map<?, ?>) handlers.get(model.getChangedSignal())).containsKey(handler.get(grid));
	}

	@Test
	public void aReopenedLibraryDropsTheLastSearch() throws Exception {
		storeThreeFolios();
		final ActivityController<LibraryActivity> library = Robolectric.buildActivity(LibraryActivity.class).setup();
		final CoverGridView grid = (CoverGridView) library.get().findViewById(R.id.cover_grid);
		// Waits on a condition rather than settle(), so the filter is typed only after both folios
		// are shown.
		FolioActivityTest.waitFor(() -> shownTitles(grid).size() == 2);
		((EditText) library.get().findViewById(R.id.library_search)).setText("zzz");
		FolioActivityTest.waitFor(() -> shownTitles(grid).isEmpty());
		assertEquals(List.of(), shownTitles(grid));
		// After the back press and destroy, the grid's handler must be gone from the model's
		// changed signal.
		library.get().onBackPressed();
		library.pause().stop().destroy();
		assertFalse("The closed library's grid no longer follows the model", followsModel(grid));

		// A new activity must show both folios again, so the "zzz" filter is not carried over to
		// the next library.
		final LibraryActivity reopened = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		final CoverGridView shown = (CoverGridView) reopened.findViewById(R.id.cover_grid);
		FolioActivityTest.waitFor(() -> shownTitles(shown).size() == 2);
		assertEquals(List.of("Tax Outlook", "Annual Report 2024"), shownTitles(shown));
	}

	@Test
	public void anEmptyLibraryShowsAnEmptyGrid() throws Exception {
		// With nothing stored, the grid stays visible and holds no titles.
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		settle();
		final CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
		assertEquals(List.of(), shownTitles(grid));
		assertEquals(View.VISIBLE, grid.getVisibility());
	}

	@Test
	public void theViewModelKeepsWhatCanBeShownNewestFirstAndMatchesTitleNumberOrProduct() throws Exception {
		// Works on the view model with no activity. updateDisplayableFolios must be called after
		// each change of folios or filter before getDisplayableFolios reflects it.
		final LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		final LibraryViewModel viewModel = MainApplication.getApplication().getApplicationGraph().get(LibraryViewModel.class);
		// a and b are viewable, c is free and d is neither, so d is dropped. Newest first gives c
		// (2026), then the 2024 pair in the order b, a.
		for (Folio folio : new Folio[] { folio("a", "Beta", "7", 2024, true, false), folio("b", "alpha", "9", 2024, true, false),
				folio("c", "Gamma", "1", 2026, false, true), folio("d", "Hidden", "2", 2027, false, false) }) {
			model.getFolios().put(folio.getId(), folio);
		}
		viewModel.updateDisplayableFolios();
		assertEquals("[c, b, a]", ids(viewModel.getDisplayableFolios()));
		// "COM.EY.A" matches only a's product id "com.ey.a", ignoring case; "9" then matches b's
		// folio number.
		viewModel.setFilterConstraint("COM.EY.A");
		viewModel.updateDisplayableFolios();
		assertEquals("[a]", ids(viewModel.getDisplayableFolios()));
		viewModel.setFilterConstraint("9");
		viewModel.updateDisplayableFolios();
		assertEquals("[b]", ids(viewModel.getDisplayableFolios()));
	}

	private static String ids(List<Folio> folios) {
		final List<String> ids = new ArrayList<String>();
		for (Folio folio : folios) ids.add(folio.getId());
		return ids.toString();
	}

	/**
	 * Measures the grid at an exact width with the height fixed at 800 px, then reads the column
	 * count of the first data row built after that measure.
	 */
	private static int columnsAt(LibraryActivity activity, int widthPx) {
		final CoverGridView grid = (CoverGridView) activity.findViewById(R.id.cover_grid);
		grid.measure(View.MeasureSpec.makeMeasureSpec(widthPx, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		return ((CoverGroup) grid.getAdapter().getView(grid.getHeaderViewsCount(), null, grid)).getNumColumns();
	}

	@Test
	public void aWiderScreenShowsMoreColumns() throws Exception {
		MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class).getFolios().put("x", folio("x", "X", "1", 2024, true, false));
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		settle();
		// Widths are given in dp and turned into px with xdpi / 160. In portrait, 250 gives 1
		// column, 400 gives 2 and 1100 gives 4.
		final float density = activity.getResources().getDisplayMetrics().xdpi / 160f;
		assertEquals(1, columnsAt(activity, (int) (250 * density)));
		assertEquals(2, columnsAt(activity, (int) (400 * density)));
		assertEquals(4, columnsAt(activity, (int) (1100 * density)));
		// The same activity is measured again after the land qualifier is added; in landscape 350
		// dp gives 2 columns and 1100 gives 6.
		RuntimeEnvironment.setQualifiers("+land");
		assertEquals(2, columnsAt(activity, (int) (350 * density)));
		assertEquals(6, columnsAt(activity, (int) (1100 * density)));
	}
}
