/*
 * Forwards every runnable to a cached thread pool whose threads are named BackgroundExecutor-1,
 * BackgroundExecutor-2 and so on. The pool creates threads as needed, reuses idle ones and has no
 * upper bound.
 */
package com.ey.eyreporting.android.utils.concurrent;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The shared pool that runs operations and other work off the UI thread.
 */
@Singleton
public class BackgroundExecutor implements Executor {

	private final ExecutorService _executor = Executors.newCachedThreadPool(ThreadUtils.getNamedThreadFactory("BackgroundExecutor"));

	@Inject
	public BackgroundExecutor() {}

	@Override
	public void execute(Runnable runnable) {
		_executor.execute(runnable);
	}
}
