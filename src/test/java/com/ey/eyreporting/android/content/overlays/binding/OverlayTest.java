/*
 * Exercises overlay bindings in two ways. One is a real FolioActivity whose first article has a
 * multistate chart and buttons whose tap events run action sequences and open links. The other
 * calls OverlayActionTasks directly with an in-memory Target that counts actions. Chart state
 * images differ in width, so the drawn bitmap's width shows which state is displayed. A running
 * sequence's thread is found by scanning every thread's stack for
 * OverlayActionTasks$SequenceActionTask, which lets a test see a looping group sleep and later
 * end.
 */
package com.ey.eyreporting.android.content.overlays.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.content.overlays.IOverlayView;
import com.ey.eyreporting.android.content.overlays.MultiStateOverlayView;
import com.ey.eyreporting.android.folioview.FolioActivity;
import com.ey.eyreporting.android.folioview.FolioActivityTest;
import com.ey.eyreporting.android.folioview.view.FolioDrawerLayout;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.OverlayAction;
import com.ey.eyreporting.android.foliomodel.OverlayActionGroup;
import com.ey.eyreporting.android.model.Article;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class OverlayTest {

	/**
	 * The chart has three states. "play" advances it twice with 100 ms between. "site" opens an
	 * external link only after confirmation. "next" navigates to article a2. "loop" advances the
	 * chart and sleeps 60 s, with loopCount -1 so it repeats until cancelled.
	 */
	private static final String ARTICLE = "<article version=\"2.0\" page=\"page.html\">"
		+ "<overlay id=\"chart\" kind=\"multistate\" width=\"100\" height=\"100\">"
		+ "<state image=\"s1.png\"/><state image=\"s2.png\"/><state image=\"s3.png\"/></overlay>"
		+ "<overlay id=\"play\" kind=\"button\" y=\"100\" width=\"50\" height=\"20\"><onEvent type=\"tap\"><sequence>"
		+ "<action target=\"chart\" do=\"next\"/><sleep ms=\"100\"/><action target=\"chart\" do=\"next\"/></sequence></onEvent></overlay>"
		+ "<overlay id=\"site\" kind=\"button\" y=\"120\" width=\"50\" height=\"20\"><onEvent type=\"tap\">"
		+ "<openLink uri=\"http://example.com\" openInApp=\"false\" requestConfirmation=\"true\"/></onEvent></overlay>"
		+ "<overlay id=\"next\" kind=\"button\" y=\"140\" width=\"50\" height=\"20\"><onEvent type=\"tap\">"
		+ "<openLink uri=\"navto://a2\"/></onEvent></overlay>"
		+ "<overlay id=\"loop\" kind=\"button\" y=\"160\" width=\"50\" height=\"20\"><onEvent type=\"tap\"><sequence loopCount=\"-1\">"
		+ "<action target=\"chart\" do=\"next\"/><sleep ms=\"60000\"/></sequence></onEvent></overlay></article>";

	/** The reader on a folio whose first article's states are real images, the state numbered i i pixels wide. */
	private static ActivityController<FolioActivity> openWithImages() throws Exception {
		final File folder = FolioActivityTest.folioFolder("2.0", ARTICLE);
		// The images are written after folioFolder has created a1, the article the reader opens
		// first.
		for (int i = 1; i <= 3; i++) ImageIO.write(new BufferedImage(i, 1, BufferedImage.TYPE_INT_RGB), "png", new File(folder, "a1/s" + i + ".png"));
		return Robolectric.buildActivity(FolioActivity.class,
			new Intent(MainApplication.getAppContext(), FolioActivity.class).putExtra("folio_dir", folder.getAbsolutePath())).setup();
	}

	private static int shownWidth(MultiStateOverlayView chart) {
		// With the images above, the width is the state index plus one: state 0 is 1 pixel wide,
		// state 2 is 3 pixels wide.
		return ((BitmapDrawable) chart.getDrawable()).getBitmap().getWidth();
	}

	/** The thread that runs an action sequence, or null. */
	private static Thread sequenceThread() {
		// Returns the first thread found with a matching frame. The map's iteration order is
		// unspecified.
		for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
			for (StackTraceElement frame : thread.getValue()) {
				if (frame.getClassName().endsWith("OverlayActionTasks$SequenceActionTask")) return thread.getKey();
			}
		}
		return null;
	}

	private static HtmlAssetView assetView(FolioActivity activity) {
		// Assumes the content view's first child is a FolioDrawerLayout whose first child is the
		// article view. A change in child order breaks these casts.
		return (HtmlAssetView) ((FolioDrawerLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
	}

	private static View overlay(HtmlAssetView page, String id) {
		for (int i = 0; i < page.getChildCount(); i++) {
			// Overlay views are matched by content description against the overlay id from the
			// article XML.
			if (id.equals(page.getChildAt(i).getContentDescription())) return page.getChildAt(i);
		}
		return null;
	}

	@Test
	public void tappedButtonsDriveTheOverlaysAndOpenLinks() throws Exception {
		final FolioActivity activity = openWithImages().get();
		final HtmlAssetView page = assetView(activity);
		// Overlays appear only after the article loads, so the test waits until the "play" button
		// exists.
		FolioActivityTest.waitFor(() -> overlay(page, "play") != null);
		final MultiStateOverlayView chart = (MultiStateOverlayView) overlay(page, "chart");
		assertEquals(0, chart.getState());
		assertEquals(1, shownWidth(chart));

		overlay(page, "play").performClick();
		// The sequence runs off the main thread and posts each state change. Each step is
		// therefore awaited: state 1 draws 2 pixels wide, then after the 100 ms sleep state 2
		// draws 3 pixels wide.
		FolioActivityTest.waitFor(() -> chart.getState() == 1);
		assertEquals(1, chart.getState());
		assertEquals(2, shownWidth(chart));
		FolioActivityTest.waitFor(() -> chart.getState() == 2);
		assertEquals(2, chart.getState());
		assertEquals(3, shownWidth(chart));

		overlay(page, "site").performClick();
		FolioActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Declining the confirmation must start no activity. reset clears the remembered dialog so
		// the next wait sees a freshly shown one.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		ShadowAlertDialog.reset();
		overlay(page, "site").performClick();
		FolioActivityTest.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		// Confirming starts an ACTION_VIEW intent for the link, because openInApp is false.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		final Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://example.com", opened.getDataString());

		overlay(page, "next").performClick();
		// String.valueOf turns a null last URL into text, so the poll does not throw before
		// navigation loads a page.
		FolioActivityTest.waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).endsWith("a2/page.html"));
		assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("a2/page.html"));
	}

	@Test
	public void aGroupThatLoopsUntilCancelledEndsOnceItsArticleIsClosed() throws Exception {
		final ActivityController<FolioActivity> reader = openWithImages();
		final HtmlAssetView page = assetView(reader.get());
		FolioActivityTest.waitFor(() -> overlay(page, "loop") != null);
		final MultiStateOverlayView chart = (MultiStateOverlayView) overlay(page, "chart");
		overlay(page, "loop").performClick();
		FolioActivityTest.waitFor(() -> chart.getState() == 1);
		assertEquals(1, chart.getState());
		// The group sleeps after the chart shows its next state.
		FolioActivityTest.waitFor(() -> sequenceThread() != null && sequenceThread().getState() == Thread.State.TIMED_WAITING);

		// Back, then pause, stop and destroy close the article. The loop is asleep for 60 s at
		// this point, so ending within waitFor's roughly 2 seconds shows that closing interrupts
		// the sleep.
		reader.get().onBackPressed();
		reader.pause().stop().destroy();
		FolioActivityTest.waitFor(() -> sequenceThread() == null);
		assertNull(sequenceThread());
	}

	/** An overlay that is its own target: it counts the actions, and cancels the one numbered cancelAt. */
	private static class Target implements IOverlayView, IOverlayActionTarget {
		/**
		 * Atomic, so counts stay exact whichever threads run the actions.
		 */
		final AtomicInteger _count = new AtomicInteger();
		final int _cancelAt;

		Target(int cancelAt) {
			_cancelAt = cancelAt;
		}

		@Override
		public Article getArticle() {
			return null;
		}

		@Override
		public void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
			// The count is 1 on the first call, so cancelAt 0 never matches and such a target
			// never cancels.
			if (_count.incrementAndGet() == _cancelAt) delegate.cancel();
			else delegate.done();
		}
	}

	/**
	 * Each blank action reaches the target once per pass. For example, loopCount 3 with 2 actions
	 * makes 6 calls.
	 */
	private static OverlayActionGroup group(OverlayActionGroup.Type type, int loopCount, int actions) {
		final OverlayActionGroup group = new OverlayActionGroup();
		group.type = type;
		group.loopCount = loopCount;
		for (int i = 0; i < actions; i++) group.actions.add(new OverlayAction());
		return group;
	}

	/**
	 * The overlay id and the TAP event are fixed. The action service comes from the application
	 * graph.
	 */
	private static Runnable task(OverlayActionGroup group, Target target) {
		return OverlayActionTasks.createTaskForAction(group, target, "overlay", OnEventOverlayBinding.Type.TAP,
			MainApplication.getApplication().getApplicationGraph().get(OverlayBindingActionService.class));
	}

	@Test
	public void groupsLoopRunTogetherAndStopWhenCancelled() throws Exception {
		final Target sequence = new Target(0);
		// Three passes of two actions run on the test thread: 3 × 2 = 6 calls.
		task(group(OverlayActionGroup.Type.SEQUENCE, 3, 2), sequence).run();
		assertEquals(6, sequence._count.get());

		// One action per pass with no loop limit. The fifth call cancels, so the count stops at
		// exactly 5. join(5000) makes a group that never stops show up as a live thread instead of
		// a hung test.
		final Target endless = new Target(5);
		final Thread thread = new Thread(task(group(OverlayActionGroup.Type.SEQUENCE, -1, 1), endless));
		thread.start();
		thread.join(5000);
		assertFalse("A cancel stops a group that loops without end", thread.isAlive());
		assertEquals(5, endless._count.get());

		final Target single = new Target(0);
		// A parallel group of one action run once is built as some other task, not a
		// ParallelActionTask.
		final Runnable one = task(group(OverlayActionGroup.Type.PARALLEL, 1, 1), single);
		assertFalse(one instanceof OverlayActionTasks.ParallelActionTask);
		one.run();
		assertEquals(1, single._count.get());

		final Target parallel = new Target(0);
		// Two passes over two children give 2 × 2 = 4. The count is read right after run returns,
		// so run must wait for every child of every pass.
		final Runnable both = task(group(OverlayActionGroup.Type.PARALLEL, 2, 2), parallel);
		assertTrue(both instanceof OverlayActionTasks.ParallelActionTask);
		both.run();
		assertEquals("Each pass waits for its children", 4, parallel._count.get());

		// The children of an endless parallel group share one Target. Its fifth call cancels, and
		// the whole group must end within 5 s.
		final Thread parallelThread = new Thread(task(group(OverlayActionGroup.Type.PARALLEL, -1, 2), new Target(5)));
		parallelThread.start();
		parallelThread.join(5000);
		assertFalse("A child's cancel stops a parallel group that loops without end", parallelThread.isAlive());
	}
}
