/*
 * Builds the reader screen once in the constructor: an HtmlAssetView for the article and a
 * TocListView as the drawer of a FolioDrawerLayout. It then shows the article at the folio's saved
 * focus index. It subscribes to the NavigationController's article-changed signal and posts each
 * change to the view's thread before loading the article. onDestroy must be called to unsubscribe
 * and release the asset view; otherwise the handler stays registered on the singleton navigation
 * controller.
 */
package com.ey.eyreporting.android.folioview.controller;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.folioview.toc.TocListView;
import com.ey.eyreporting.android.folioview.view.FolioDrawerLayout;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.signal.Signal;

/**
 * The reader's view: the article in focus in an HtmlAssetView, with the table of contents in the
 * left drawer. It follows the navigation.
 */
public class FolioViewController {

	private final Folio _folio;
	private final NavigationController _navigationController;
	private final HtmlAssetView _assetView;
	private final FolioDrawerLayout _view;

	/**
	 * The signal is dispatched on whatever thread called the navigation method, so the article
	 * switch is posted to the asset view's queue rather than run in place.
	 */
	private final Signal.Handler<Integer> _articleChangedHandler = new Signal.Handler<Integer>() {
		@Override
		public void onDispatch(final Integer index) {
			_assetView.post(new Runnable() {
				@Override
				public void run() {
					showArticle(index);
				}
			});
		}
	};

	FolioViewController(Activity activity, Folio folio, NavigationController navigationController) {
		_folio = folio;
		_navigationController = navigationController;
		_assetView = new HtmlAssetView(activity);
		// 280 density-independent pixels converted to pixels; for example, 560 at a density of
		// 2.0.
		final int drawerWidth = (int) (280 * activity.getResources().getDisplayMetrics().density);
		final TocListView toc = new TocListView(activity, folio, navigationController, new Runnable() {
			@Override
			public void run() {
				// The runnable reads _view only when it runs, after the constructor has assigned
				// it.
				_view.closeDrawer(Gravity.LEFT);
			}
		});
		_view = new FolioDrawerLayout(activity, _assetView, toc, drawerWidth);
		navigationController.getArticleChangedSignal().add(_articleChangedHandler);
		// The first article is shown directly, because the handler reacts only to later changes.
		showArticle(folio.getScrollPosition().getFocusIndex());
	}

	private void showArticle(int index) {
		// An out-of-range index such as -1 is ignored, and the current article stays shown.
		if (index >= 0 && index < _folio.getArticles().size()) _assetView.setArticle(_folio.getArticles().get(index));
	}

	public View getView() {
		return _view;
	}

	public void onDestroy() {
		_navigationController.getArticleChangedSignal().remove(_articleChangedHandler);
		_view.removeAllViews();
		_assetView.release();
	}
}
