/*
 * Keeps the current folio and a stack of earlier ScrollPosition objects. It moves between articles
 * by replacing the folio's scroll position and then dispatching signals: article changed with the
 * new index, plus new position saved or navigated back. State changes happen inside synchronized
 * blocks, and signals are dispatched after leaving them, so handlers run without the lock and may
 * call back in. The link handlers turn navto, goto and other URIs into article moves or activity
 * starts. Activities start from the current activity when there is one.
 */
package com.ey.eyreporting.android.folioview.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ey.eyreporting.android.InAppBrowserActivity;
import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.folioview.FolioActivity;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.ScrollPosition;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.UriUtils;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Moves the reader between articles, keeps the back stack of saved positions, and opens links.
 */
@Singleton
public class NavigationController {

	private final Context _context;
	private final SignalFactory.SignalImpl<Void> _newPositionSavedSignal;
	private final SignalFactory.SignalImpl<Void> _navigatedBackSignal;
	private final SignalFactory.SignalImpl<Integer> _articleChangedSignal;
	/**
	 * Holds the positions left by goToArticle when savePosition is set, newest first; it is
	 * emptied whenever a new folio is set.
	 */
	private final Deque<ScrollPosition> _backStack = new ArrayDeque<ScrollPosition>();
	private Folio _folio;

	@Inject
	public NavigationController(Context context, SignalFactory signalFactory) {
		_context = context;
		_newPositionSavedSignal = signalFactory.createSignal();
		_navigatedBackSignal = signalFactory.createSignal();
		_articleChangedSignal = signalFactory.createSignal();
	}

	public synchronized void setCurrentFolio(Folio folio) {
		_folio = folio;
		// Positions saved in a previous folio would point at that folio's articles, so each new
		// folio starts with an empty stack.
		_backStack.clear();
	}

	/**
	 * Shows the article at the index. With savePosition, the position left is pushed on the back
	 * stack first.
	 */
	public void goToArticle(int index, boolean savePosition) {
		final Folio folio;
		synchronized (this) {
			folio = _folio;
			// A missing folio or an invalid index is ignored without a signal; for example, index
			// 5 in a folio of five articles.
			if (folio == null || index < 0 || index >= folio.getArticles().size()) return;
			// Moving to the article already in focus does nothing, so no duplicate position is
			// pushed and no signal fires.
			if (index == folio.getScrollPosition().getFocusIndex()) return;
			// A new ScrollPosition replaces the folio's current one below, so the object pushed
			// here keeps the old index.
			if (savePosition) _backStack.push(folio.getScrollPosition());
			folio.setScrollPosition(new ScrollPosition(index));
		}
		// These dispatches run outside the lock so handlers can call back in. The position-saved
		// signal fires before the article change.
		if (savePosition) _newPositionSavedSignal.dispatch(null);
		_articleChangedSignal.dispatch(index);
	}

	public synchronized boolean canGoToPreviousReadingPosition() {
		return !_backStack.isEmpty();
	}

	/**
	 * Returns to the last saved position.
	 */
	public void goToLastSavedPosition() {
		final int index;
		synchronized (this) {
			if (_folio == null || _backStack.isEmpty()) return;
			// Only the focus index of the popped position is restored, inside a freshly built
			// ScrollPosition.
			index = _backStack.pop().getFocusIndex();
			_folio.setScrollPosition(new ScrollPosition(index));
		}
		// Article changed fires before navigated back, so handlers of the latter already see the
		// restored article.
		_articleChangedSignal.dispatch(index);
		_navigatedBackSignal.dispatch(null);
	}

	/**
	 * navto://article-id goes to that article of the current folio.
	 */
	public void handleNavToUri(Uri uri) {
		final String articleId = uri.getHost();
		// Read without the lock; goToArticle checks the folio again under it.
		final Folio folio = _folio;
		if (folio == null || articleId == null) return;
		final List<Article> articles = folio.getArticles();
		for (int i = 0; i < articles.size(); i++) {
			if (articleId.equals(articles.get(i).getId())) {
				// Link jumps always save the position, so goToLastSavedPosition can return to it.
				goToArticle(i, true);
				return;
			}
		}
		DpsLog.w(DpsLogCategory.FOLIO_VIEW, "No article %s in this folio", articleId);
	}

	/**
	 * goto://folio-id opens that folio of the library.
	 */
	public void handleGoToUri(Uri uri) {
		final Intent intent = new Intent(_context, FolioActivity.class);
		// The folio id travels as the folioId extra; a URI without a host puts null there.
		intent.putExtra("folioId", uri.getHost());
		start(intent);
	}

	/**
	 * An http or https uri with openInApp opens in the in-app browser; anything else goes to the
	 * activity that views it.
	 */
	public void handleUri(Uri uri, boolean openInApp) {
		// The explicit class makes the first intent open only InAppBrowserActivity, while the
		// second intent is implicit.
		if (openInApp && UriUtils.isHttpUri(uri)) {
			start(new Intent(Intent.ACTION_VIEW, uri, _context, InAppBrowserActivity.class));
		} else {
			start(new Intent(Intent.ACTION_VIEW, uri));
		}
	}

	public void gotoLibrary() {
		final Intent intent = new Intent(_context, LibraryActivity.class);
		// CLEAR_TOP finishes the activities above an existing library activity in its task instead
		// of stacking a second one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		start(intent);
	}

	/**
	 * Dispatches the index of the article shown after each move.
	 */
	public Signal<Integer> getArticleChangedSignal() {
		return _articleChangedSignal;
	}

	public Signal<Void> getNewPositionSavedSignal() {
		return _newPositionSavedSignal;
	}

	public Signal<Void> getNavigatedBackSignal() {
		return _navigatedBackSignal;
	}

	private void start(Intent intent) {
		// Starting from the current activity keeps the new screen in its task. Without one, the
		// application context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		final Activity activity = MainApplication.getCurrentActivity();
		if (activity != null) {
			activity.startActivity(intent);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			_context.startActivity(intent);
		}
	}
}
