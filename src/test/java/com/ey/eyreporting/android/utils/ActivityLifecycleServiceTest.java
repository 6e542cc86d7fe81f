/*
 * Checks that ActivityLifecycleService, taken from the application graph, signals resume,
 * post-resume, pause and destroy of one activity in that order. One recording handler is added to
 * each of the four signals. Robolectric then drives a SettingsActivity through its whole life, and
 * the recorded event names are compared with the expected sequence.
 */
package com.ey.eyreporting.android.utils;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.library.settings.SettingsActivity;
import com.ey.eyreporting.android.signal.Signal;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityLifecycleServiceTest {

	@Test
	public void theSignalsFollowAnActivitysLife() {
		final ActivityLifecycleService service = MainApplication.getApplication().getApplicationGraph().get(ActivityLifecycleService.class);
		final List<String> events = new ArrayList<String>();
		// Each pass builds a handler tagged with the loop's name, and the if chain adds it to the
		// matching signal. Each recorded string therefore names the signal that fired and the
		// activity's simple class name.
		for (final String name : new String[] { "resumed", "postResumed", "paused", "destroyed" }) {
			final Signal.Handler<Activity> handler = new Signal.Handler<Activity>() {
				@Override
				public void onDispatch(Activity activity) {
					events.add(name + " " + activity.getClass().getSimpleName());
				}
			};
			if (name.equals("resumed")) service.getActivityResumedSignal().add(handler);
			if (name.equals("postResumed")) service.getActivityPostResumedSignal().add(handler);
			if (name.equals("paused")) service.getActivityPausedSignal().add(handler);
			if (name.equals("destroyed")) service.getActivityDestroyedSignal().add(handler);
		}
		// setup() brings the activity up to resumed. No signal is watched for stop, so the
		// expected list goes straight from paused to destroyed.
		Robolectric.buildActivity(SettingsActivity.class).setup().pause().stop().destroy();
		assertEquals("[resumed SettingsActivity, postResumed SettingsActivity, paused SettingsActivity, destroyed SettingsActivity]", events.toString());
	}
}
