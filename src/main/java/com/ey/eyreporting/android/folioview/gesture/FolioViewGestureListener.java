/*
 * Turns gestures into navigation. Flings change the focused article through NavigationController
 * without saving a back position, and confirmed single taps go to an optional listener. The
 * current folio is read from FolioViewModel on each gesture, and flings do nothing until setRoot
 * has supplied a view.
 */
package com.ey.eyreporting.android.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The reader's gestures: a horizontal fling goes to the next or the previous article, and a single
 * tap that nothing else handles goes to the unhandled listener.
 */
@Singleton
public class FolioViewGestureListener extends GestureDetector.SimpleOnGestureListener {

	private final NavigationController _navigationController;
	private final FolioViewModel _viewModel;
	private View _root;
	private GestureDetector.OnDoubleTapListener _unhandledListener;

	@Inject
	public FolioViewGestureListener(NavigationController navigationController, FolioViewModel viewModel) {
		_navigationController = navigationController;
		_viewModel = viewModel;
	}

	public void setRoot(View root) {
		_root = root;
	}

	public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener) {
		_unhandledListener = listener;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// GestureDetector goes on to report flings and taps for a touch only when onDown returns
		// true.
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		final Folio folio = _viewModel.getCurrentFolio();
		// Only mostly horizontal flings count. For example, velocityX -800 with velocityY 300
		// passes, while -300 with 800 returns false.
		if (folio == null || _root == null || Math.abs(velocityX) <= Math.abs(velocityY)) return false;
		// A fling to the left moves forward in a left-bound folio, and back in a right-bound one.
		final boolean forward = (velocityX < 0) != folio.isRightBinding();
		// With focus 2, a leftward fling gives index 3 in a left-bound folio and 1 in a
		// right-bound one.
		final int index = folio.getScrollPosition().getFocusIndex() + (forward ? 1 : -1);
		if (index < 0 || index >= folio.getArticles().size()) return false;
		// Passing false keeps fling moves off the back stack.
		_navigationController.goToArticle(index, false);
		return true;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		// Without a listener, the tap is reported as unhandled.
		return _unhandledListener != null && _unhandledListener.onSingleTapConfirmed(e);
	}
}
