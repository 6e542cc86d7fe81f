/*
 * Uses the action bar as the reader's heads-up display. The constructor sets its title and up
 * button, showHud shows it and starts a five-second timer, and the timer's runnable hides it
 * again. The timer is posted on the window's decor view, and restarting it removes the pending
 * hide first, so hides never stack up.
 */
package com.ey.eyreporting.android.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import com.ey.eyreporting.android.model.Folio;

/**
 * The heads-up display: the action bar, titled with the folio's title.
 */
public class HudViewController {

	static final long HUD_TIMEOUT_MS = 5000;

	private final Activity _activity;
	private final Runnable _hideRunnable = new Runnable() {
		@Override
		public void run() {
			hideHud();
		}
	};

	HudViewController(Activity activity, Folio folio) {
		_activity = activity;
		final ActionBar actionBar = activity.getActionBar();
		if (actionBar != null) {
			actionBar.setTitle(folio.getMagazineTitle());
			actionBar.setDisplayHomeAsUpEnabled(true);
		}
	}

	public void showHud() {
		final ActionBar actionBar = _activity.getActionBar();
		if (actionBar != null) actionBar.show();
		startHudTimer();
	}

	public void hideHud() {
		// A manual hide also cancels the pending timer.
		_activity.getWindow().getDecorView().removeCallbacks(_hideRunnable);
		final ActionBar actionBar = _activity.getActionBar();
		if (actionBar != null) actionBar.hide();
	}

	public boolean hudIsVisible() {
		final ActionBar actionBar = _activity.getActionBar();
		return actionBar != null && actionBar.isShowing();
	}

	/**
	 * Hides the HUD after HUD_TIMEOUT_MS, counting from now.
	 */
	public void startHudTimer() {
		_activity.getWindow().getDecorView().removeCallbacks(_hideRunnable);
		_activity.getWindow().getDecorView().postDelayed(_hideRunnable, HUD_TIMEOUT_MS);
	}
}
