/*
 * Application subclass that keeps static references to the application context, to itself and to
 * the current activity. At startup it builds the Dagger object graph from getModules and then runs
 * the viewer upgrade from that graph.
 */
package com.ey.eyreporting.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.persistence.UpgradeHelper;
import com.ey.eyreporting.android.utils.Version;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application {
	public static final Version VIEWER_VERSION = new Version(32, 5, 4);
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1, 7);

	// Don't pollute our god classes/objects with this. If you can pass the context instead, do that instead
	private static Context _context;
	private static Activity _currentActivity; // And don't use this, pass the activity instead, unless unreasonable.
	private static MainApplication _application;

	private ObjectGraph _graph;

	@Override
	public void onCreate() {
		_context = getApplicationContext();
		// Both statics are set before init, so getAppContext and getApplication already return
		// non-null during graph creation and the upgrade.
		_application = this;

		init();

		super.onCreate();
	}
	
	protected void init()
	{
		_graph = ObjectGraph.create(getModules().toArray());
		_graph.injectStatics();
		// Statics are injected first, so they are in place when the upgrade runs.
		getApplicationGraph().get(UpgradeHelper.class).upgradeViewer();
	}
	
	/**
	 * Protected so that subclasses can supply different modules; by default this is a single
	 * ApplicationModule holding this application.
	 */
	protected List<Object> getModules()
	{
		return Arrays.<Object>asList(new ApplicationModule(this));
	}

	public static Context getAppContext() {
		return _context;
	}

	public static Activity getCurrentActivity() {
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity) {
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}

	public static MainApplication getApplication() {
		return _application;
	}

	public static String getResourceString(int value) {
		// Throws a NullPointerException if called before onCreate has set the context.
		return getAppContext().getResources().getString(value);
	}

	public ObjectGraph getApplicationGraph() {
		return _graph;
	}
}
