/*
 * Calls super.onResume before MainApplication.setCurrentActivity; subclasses that override
 * onResume must call super to stay registered.
 */
package com.ey.eyreporting.android.utils;

import android.app.Activity;

import com.ey.eyreporting.android.MainApplication;

/**
 * The base of the viewer's activities: it becomes the application's current activity on resume.
 */
public class DpsActivity extends Activity {

	@Override
	protected void onResume() {
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
