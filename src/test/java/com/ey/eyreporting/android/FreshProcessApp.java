/*
 * Before the real application start, reads OpenHelperManager's private static helper and
 * instanceCount fields by reflection, closes any helper found there and resets both. If either
 * field cannot be found or set, the start fails with IllegalStateException rather than carrying on
 * with the old state.
 */
package com.ey.eyreporting.android;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;

import java.lang.reflect.Field;

/**
 * The app of every test (robolectric.properties). Robolectric keeps a library's statics from one
 * test to the next, where a real start is a new process: the database helper that ORMLite holds for
 * the previous test's app is let go first.
 */
public class FreshProcessApp extends MainApplication {

	@Override
	public void onCreate() {
		try {
			final Field helper = OpenHelperManager.class.getDeclaredField("helper");
			final Field count = OpenHelperManager.class.getDeclaredField("instanceCount");
			helper.setAccessible(true);
			count.setAccessible(true);
			final OrmLiteSqliteOpenHelper previous = (OrmLiteSqliteOpenHelper) helper.get(null);
			if (previous != null) previous.close();
			helper.set(null, null);
			count.set(null, 0);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// super.onCreate runs last, so the app's own start finds the manager empty.
		super.onCreate();
	}
}
