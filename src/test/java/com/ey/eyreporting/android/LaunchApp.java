/*
 * Builds and resumes a LibraryActivity, lets the main looper and background work run for about a
 * second, then writes a text picture of the screen to standard output. The picture names the
 * fragment tagged libraryFragmentTag, walks the visible view tree, and ends with the app's log
 * lines.
 */
package com.ey.eyreporting.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.CoverGridView;
import com.ey.eyreporting.android.library.CoverView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app in Robolectric and prints what the library screen shows, then the warnings and
 * errors that the app logged. Not part of the test
 * suite: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

	@Test
	public void launch() throws InterruptedException {
		final LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Twenty rounds of a 50 ms sleep followed by idling the main looper give work on other
		// threads time to finish and post back; a single idle would miss results posted later.
		for (int i = 0; i < 20; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		final StringBuilder screen = new StringBuilder();
		// If no fragment has that tag, this throws NullPointerException and the run fails.
		screen.append("Screen: ").append(activity.getFragmentManager().findFragmentByTag("libraryFragmentTag").getClass().getSimpleName()).append('\n');
		print(activity.getWindow().getDecorView(), screen, "  ");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			// Keeps only warnings and worse whose tag names a DpsLogCategory, and appends the
			// throwable after the message when there is one.
			if (item.type >= Log.WARN && isAppTag(item.tag)) screen.append("Log ").append(item.tag).append(": ").append(item.msg).append(item.throwable == null ? "" : " " + item.throwable).append('\n');
		}
		System.out.println(screen);
	}

	private static boolean isAppTag(String tag) {
		// A tag counts as the app's only when it equals a category's name exactly.
		for (DpsLogCategory category : DpsLogCategory.values()) {
			if (category.name().equals(tag)) return true;
		}
		return false;
	}

	private static void print(View view, StringBuilder out, String indent) {
		// An invisible or gone view hides its whole subtree.
		if (view.getVisibility() != View.VISIBLE) return;
		// A cover prints its folio's title and number and stops there, so its children are not
		// walked.
		if (view instanceof CoverView) {
			final CoverView cover = (CoverView) view;
			if (cover.getFolio() != null) {
				out.append(indent).append("Cover: ").append(cover.getFolio().getMagazineTitle()).append(' ')
					.append(cover.getFolio().getFolioNumber() == null ? "" : cover.getFolio().getFolioNumber()).append('\n');
			}
			return;
		}
		if (view instanceof CoverGridView) {
			final CoverGridView grid = (CoverGridView) view;
			// When getCount is no larger than getHeaderViewsCount, for example 1 and 1, the line
			// ends with ": no folios".
			out.append(indent).append("CoverGridView").append(grid.getCount() > grid.getHeaderViewsCount() ? "" : ": no folios").append('\n');
		} else if (view instanceof TextView) {
			final TextView text = (TextView) view;
			out.append(indent).append(view.getClass().getSimpleName()).append(": ")
				.append(text.getText().length() > 0 ? text.getText() : "[" + text.getHint() + "]").append('\n');
		}
		// The grid and any other group still have their children walked, each one level deeper.
		if (view instanceof ViewGroup) {
			final ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), out, indent + "  ");
		}
	}
}
