/*
 * Keeps, per article, the overlay views by id and the futures of the action tasks started for that
 * article. onEvent wraps each matching binding's task in a FutureTask, records it and hands it to
 * the background executor. Tasks find their target overlays through getOverlayById.
 * unregisterOverlays cancels the article's tasks with interruption and releases its multi-state
 * views. All map access is synchronized on the service.
 */
package com.ey.eyreporting.android.content.overlays.binding;

import android.view.View;

import com.ey.eyreporting.android.content.overlays.IOverlayView;
import com.ey.eyreporting.android.content.overlays.MultiStateOverlayView;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.FutureTask;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Runs the actions bound to an overlay's events, and finds the overlays that they target.
 */
@Singleton
public class OverlayBindingActionService {

	private final BackgroundExecutor _executor;
	/**
	 * Article to overlay id to view. registerOverlay fills it as pages show, and
	 * unregisterOverlays drops an article's entry.
	 */
	private final Map<Article, Map<String, View>> _overlays = new HashMap<Article, Map<String, View>>();
	/**
	 * Futures stay listed until their article is unregistered, even after they finish.
	 */
	private final Map<Article, List<FutureTask<Void>>> _tasks = new HashMap<Article, List<FutureTask<Void>>>();

	@Inject
	public OverlayBindingActionService(BackgroundExecutor executor) {
		_executor = executor;
	}

	/**
	 * Runs, on the background executor, each binding of the overlay for the event, and keeps the
	 * tasks so that closing the article can interrupt them.
	 */
	public void onEvent(IOverlayView view, String overlayId, Iterable<OnEventOverlayBinding> bindings, OnEventOverlayBinding.Type event) {
		for (OnEventOverlayBinding binding : bindings) {
			if (binding.event != event) continue;
			final Runnable task = OverlayActionTasks.createTaskForAction(binding.action, view, overlayId, event, this);
			// Bindings for which no task is made are skipped.
			if (task == null) continue;
			final FutureTask<Void> running = new FutureTask<Void>(task, null);
			// The future is recorded before it is executed, so an unregister that races with this
			// event still finds and cancels it.
			synchronized (this) {
				List<FutureTask<Void>> tasks = _tasks.get(view.getArticle());
				if (tasks == null) _tasks.put(view.getArticle(), tasks = new ArrayList<FutureTask<Void>>());
				tasks.add(running);
			}
			// Executed outside the lock. A FutureTask that unregisterOverlays has already
			// cancelled does nothing when run.
			_executor.execute(running);
		}
	}

	public synchronized void registerOverlay(Article article, String overlayId, View view) {
		Map<String, View> views = _overlays.get(article);
		if (views == null) _overlays.put(article, views = new HashMap<String, View>());
		views.put(overlayId, view);
	}

	/**
	 * Interrupts the article's running tasks and releases its multi-state overlays, which ends the
	 * action groups that drive them, whether asleep or waiting on an overlay.
	 */
	public synchronized void unregisterOverlays(Article article) {
		final List<FutureTask<Void>> tasks = _tasks.remove(article);
		// cancel(true) interrupts the tasks that are running, and tasks not yet started never run.
		if (tasks != null) for (FutureTask<Void> task : tasks) task.cancel(true);
		final Map<String, View> views = _overlays.remove(article);
		if (views == null) return;
		for (View view : views.values()) {
			// Only multi-state views hold pending actions; button views need no release.
			if (view instanceof MultiStateOverlayView) ((MultiStateOverlayView) view).release();
		}
	}

	/**
	 * @return the view of the article's overlay with that id, or null
	 */
	public synchronized View getOverlayById(Article article, String overlayId) {
		final Map<String, View> views = _overlays.get(article);
		// Null when the article has no registered overlays or none with that id, for example after
		// unregisterOverlays.
		return views == null ? null : views.get(overlayId);
	}
}
