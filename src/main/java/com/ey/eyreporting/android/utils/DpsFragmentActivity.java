/*
 * Follows DpsActivity's pattern for the support FragmentActivity: super.onResume runs first, and a
 * subclass that overrides onResume must call super to become current.
 */
package com.ey.eyreporting.android.utils;

import android.support.v4.app.FragmentActivity;

import com.ey.eyreporting.android.MainApplication;

/**
 * The base of the viewer's support-fragment activities: it becomes the application's current
 * activity on resume.
 */
public class DpsFragmentActivity extends FragmentActivity {

	@Override
	protected void onResume() {
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
