/*
 * Reaches the main thread through one Handler bound to the main looper, and gives thread factories
 * that number their threads. runOnUiThread runs the work synchronously when already on the main
 * thread, so the caller sees its effects on return; from any other thread it only queues the work.
 */
package com.ey.eyreporting.android.utils.concurrent;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ThreadUtils {

	private final Handler _uiHandler = new Handler(Looper.getMainLooper());

	@Inject
	public ThreadUtils() {}

	/**
	 * Runs the runnable at once when called on the UI thread, otherwise posts it there.
	 */
	public void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			_uiHandler.post(runnable);
		}
	}

	/**
	 * Posts the runnable to the UI thread after delayMs. With atFrontOfQueue and no delay, it goes
	 * ahead of the messages already queued.
	 */
	public void postOnUiThread(Runnable runnable, long delayMs, boolean atFrontOfQueue) {
		// A front-of-queue post cannot take a delay, so a positive delay falls back to an ordinary
		// delayed post.
		if (atFrontOfQueue && delayMs <= 0) {
			_uiHandler.postAtFrontOfQueue(runnable);
		} else {
			// The Handler treats a negative delay as zero.
			_uiHandler.postDelayed(runnable, delayMs);
		}
	}

	public static ThreadFactory getNamedThreadFactory(final String prefix) {
		final AtomicInteger count = new AtomicInteger();
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				// Each factory has its own counter starting at 1, so the first thread from prefix
				// P is named P-1.
				return new Thread(runnable, prefix + "-" + count.incrementAndGet());
			}
		};
	}
}
