/*
 * Wraps a platform GestureDetector around the injected FolioViewGestureListener and passes touch
 * events straight through.
 */
package com.ey.eyreporting.android.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Feeds the reader's touches to FolioViewGestureListener.
 */
@Singleton
public class FolioViewGestureDetector {

	private final GestureDetector _detector;

	@Inject
	public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
		// Bound to the main looper, so timed callbacks such as single-tap confirmation run on the
		// UI thread.
		_detector = new GestureDetector(context, listener, new Handler(Looper.getMainLooper()));
	}

	public boolean onTouchEvent(MotionEvent event) {
		return _detector.onTouchEvent(event);
	}
}
