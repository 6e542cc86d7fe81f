/*
 * An image view that shows one of an overlay's state images at a time and changes state when
 * binding actions run against it. Each action's delegate is queued under a lock. The state change
 * happens later on the UI thread, which then calls done. release empties the queue and cancels
 * every delegate, including those that arrive afterwards, so the tasks waiting on them end.
 */
package com.ey.eyreporting.android.content.overlays;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ey.eyreporting.android.content.overlays.binding.IOverlayActionTarget;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.Overlay;
import com.ey.eyreporting.android.foliomodel.OverlayAction;
import com.ey.eyreporting.android.model.Article;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one of its states, each an image of the article's folder. Actions move it to the next or
 * previous state, or to a named one.
 */
public class MultiStateOverlayView extends ImageView implements IOverlayView, IOverlayActionTarget {

	private final Article _article;
	private final Overlay _overlay;
	/**
	 * Stays -1 until the first state shows, and remains -1 if the overlay has no states.
	 */
	private int _state = -1;
	// The delegates of the actions that have not yet shown; null once the overlay is released.
	private List<ExecutionDelegate> _pending = new ArrayList<ExecutionDelegate>();

	public MultiStateOverlayView(Context context, Article article, Overlay overlay) {
		super(context);
		_article = article;
		_overlay = overlay;
		setContentDescription(overlay.id);
		showState(0);
	}

	@Override
	public Article getArticle() {
		return _article;
	}

	public int getState() {
		return _state;
	}

	private void showState(int state) {
		// Out-of-range states are ignored. This covers GO_TO_STATE with a name that is not in the
		// list, since indexOf gives -1.
		if (state < 0 || state >= _overlay.states.size()) return;
		_state = state;
		// State images are paths relative to the article root, decoded on the calling thread.
		setImageBitmap(BitmapFactory.decodeFile(new File(_article.getRoot(), _overlay.states.get(state)).getPath()));
	}

	/**
	 * Cancels the actions that wait on this overlay, and each one that comes after, so that the
	 * group running them ends.
	 */
	public void release() {
		final List<ExecutionDelegate> pending;
		synchronized (this) {
			pending = _pending;
			_pending = null;
		}
		// The list is swapped for null under the lock. A posted runnable that runs later then
		// finds no list and neither changes state nor calls done, so this cancel is that
		// delegate's only answer.
		if (pending != null) for (ExecutionDelegate delegate : pending) delegate.cancel();
	}

	/**
	 * The state changes on the UI thread; done() follows once it shows.
	 */
	@Override
	public void executeAction(final OverlayAction action, final ExecutionDelegate delegate, OnEventOverlayBinding.Type event) {
		final boolean released;
		synchronized (this) {
			released = _pending == null;
			if (!released) _pending.add(delegate);
		}
		// After release, new actions are cancelled at once instead of being queued.
		if (released) {
			delegate.cancel();
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				synchronized (MultiStateOverlayView.this) {
					// If release has run in between, the delegate was already cancelled, so
					// nothing changes and done is not called.
					if (_pending == null || !_pending.remove(delegate)) return;
				}
				final int count = _overlay.states.size();
				// With no states nothing changes, but done is still called so the action ends.
				if (count > 0) {
					switch (action.type) {
					case NEXT_STATE:
						// Wraps around: with 3 states, next from state 2 gives 0.
						showState((_state + 1) % count);
						break;
					case PREVIOUS_STATE:
						// Adding count keeps the result non-negative: with 3 states, previous from
						// 0 gives (0-1+3)%3 = 2.
						showState((_state - 1 + count) % count);
						break;
					case GO_TO_STATE:
						showState(_overlay.states.indexOf(action.state));
						break;
					}
				}
				delegate.done();
			}
		});
	}
}
