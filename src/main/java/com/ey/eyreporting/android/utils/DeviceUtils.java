/*
 * Answers questions about the device and the installed package, and sets an activity's requested
 * orientation. It reads the application context's resources and package manager. The generated
 * device id is saved through PreferencesService, so later calls and later starts return the same
 * value.
 */
package com.ey.eyreporting.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.foliomodel.SupportedOrientations;
import com.ey.eyreporting.android.model.Orientation;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DeviceUtils {

	private final Context _context;
	private final PreferencesService _preferencesService;

	@Inject
	public DeviceUtils(Context context, PreferencesService preferencesService) {
		_context = context;
		_preferencesService = preferencesService;
	}

	/**
	 * Applies the orientation that the manifest gives the activity, if it gives one.
	 */
	public void setOrientationFromManifestLock(Activity activity) {
		try {
			// Flags 0 is enough, since screenOrientation is part of the basic ActivityInfo.
			final ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			// Unspecified means the manifest sets no lock, so the activity's current request is
			// left alone.
			if (info.screenOrientation != ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) {
				activity.setRequestedOrientation(info.screenOrientation);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// A component that cannot be found is only logged, and the orientation stays
			// unchanged.
			DpsLog.e(DpsLogCategory.ACTIVITY, e);
		}
	}

	public Orientation getCurrentOrientation() {
		// Any value other than landscape, including square or undefined, counts as portrait.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
			? Orientation.LANDSCAPE : Orientation.PORTRAIT;
	}

	/**
	 * Locks the activity to the orientations given. With sensor, a folio that has both may follow the
	 * device.
	 */
	public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean sensor) {
		// A null orientations throws NullPointerException here. Example: PORTRAIT_ONLY with sensor
		// true gives SENSOR_PORTRAIT, which allows both upright and upside-down portrait; with
		// sensor false it fixes normal portrait.
		switch (orientations) {
		case PORTRAIT_ONLY:
			activity.setRequestedOrientation(sensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			break;
		case LANDSCAPE_ONLY:
			activity.setRequestedOrientation(sensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			break;
		case BOTH:
			// BOTH without sensor requests UNSPECIFIED, which leaves the choice to the system.
			activity.setRequestedOrientation(sensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
			break;
		default:
			// Any other constant leaves the activity's request unchanged.
			break;
		}
	}

	/**
	 * A random id, made on first use and kept in the preferences.
	 */
	public synchronized String getDeviceId() {
		// Synchronized, so two concurrent first calls cannot each make and store a different id.
		String id = _preferencesService.getString(R.string.usr_pref_device_id);
		if (id == null) {
			id = UUID.randomUUID().toString();
			_preferencesService.setString(R.string.usr_pref_device_id, id);
		}
		return id;
	}

	public String getDeviceName() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	public String getApplicationId() {
		return _context.getPackageName();
	}

	public String getMarketingVersion() {
		try {
			// Asks for this app's own package, so the lookup normally succeeds.
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			DpsLog.e(DpsLogCategory.ACTIVITY, e);
			// Callers get null here, and also when the manifest sets no version name.
			return null;
		}
	}
}
