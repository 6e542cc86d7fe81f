/*
 * Shows the usage-tracking opt-in dialog and stores the user's answer through TrackerService.
 */
package com.ey.eyreporting.android.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.ey.eyreporting.android.R;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerServiceUtils {

	private final TrackerService _trackerService;

	@Inject
	public TrackerServiceUtils(TrackerService trackerService) {
		_trackerService = trackerService;
	}

	/**
	 * Asks the user whether to enable usage tracking. The answer is stored, so the prompt does not
	 * come back.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity) {
		// The dialog is not cancelable, so back or an outside tap cannot close it without an
		// answer. Either button stores a value, which makes the stored preference non-null.
		new AlertDialog.Builder(activity)
			.setTitle(R.string.usage_tracking_prompt_title)
			.setMessage(R.string.usage_tracking_prompt_message)
			.setCancelable(false)
			.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					_trackerService.setTrackerEnabled(true);
				}
			})
			.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Storing false still counts as an answer: a first answer of no dispatches on
					// the signal, because nothing was stored before.
					_trackerService.setTrackerEnabled(false);
				}
			})
			.show();
	}
}
