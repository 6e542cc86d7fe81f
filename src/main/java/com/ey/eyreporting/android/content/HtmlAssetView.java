/*
 * A WebView that renders an article's HTML page from a local file and lays native overlay views
 * over it at their frames. setArticle swaps articles, detaching the old article's update handler
 * and overlay registrations. show reloads the page and rebuilds the button and multi-state
 * overlays, registering each one with OverlayBindingActionService so that bindings can find it. An
 * update signal from the article runs show again on the view's thread.
 */
package com.ey.eyreporting.android.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.content.overlays.ButtonOverlayView;
import com.ey.eyreporting.android.content.overlays.MultiStateOverlayView;
import com.ey.eyreporting.android.content.overlays.binding.OverlayBindingActionService;
import com.ey.eyreporting.android.foliomodel.Overlay;
import com.ey.eyreporting.android.foliomodel.parser.OverlayType;
import com.ey.eyreporting.android.folioview.gesture.FolioViewGestureDetector;
import com.ey.eyreporting.android.jsapi.ReadingApiMediator;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.signal.Signal;

import java.io.File;

import javax.inject.Inject;

/**
 * Shows an article's HTML page, with its overlays over it. The page reaches the reading API
 * through the JavaScript interface named JS_INTERFACE_NAME.
 */
@SuppressWarnings("deprecation")
public class HtmlAssetView extends WebView {

	public static final String JS_INTERFACE_NAME = "nativeBridge";

	@Inject OverlayBindingActionService _bindingService;
	@Inject FolioViewGestureDetector _gestureDetector;

	private Article _article;

	private final Signal.Handler<Article> _articleUpdatedHandler = new Signal.Handler<Article>() {
		@Override
		public void onDispatch(final Article article) {
			post(new Runnable() {
				@Override
				public void run() {
					// Posted to the view's thread, and skipped if the view has moved on to another
					// article since the dispatch.
					if (article == _article) show();
				}
			});
		}
	};

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public HtmlAssetView(Context context) {
		super(context);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		// JavaScript is needed for the bridge object, and file access for loading the page from a
		// file URI.
		getSettings().setJavaScriptEnabled(true);
		getSettings().setAllowFileAccess(true);
		addJavascriptInterface(new ReadingApiMediator(this), JS_INTERFACE_NAME);
	}

	public Article getArticle() {
		return _article;
	}

	/**
	 * Shows the article, at once if its Folio.xml has been read, or else once it is.
	 */
	public void setArticle(Article article) {
		if (_article != null) {
			_article.getUpdatedSignal().remove(_articleUpdatedHandler);
			// Unregistering interrupts the old article's running action tasks and releases its
			// multi-state overlays before the field changes.
			_bindingService.unregisterOverlays(_article);
		}
		_article = article;
		removeAllViews();
		if (article == null) return;
		article.getUpdatedSignal().add(_articleUpdatedHandler);
		show();
	}

	private void show() {
		final File page = _article.getHtmlPage();
		// While the article has no HTML page, the view stays empty. The update handler calls show
		// again when the article changes.
		if (page == null) return;
		// Clearing again matters when an update re-runs show, so that overlays are not added
		// twice.
		removeAllViews();
		loadUrl(Uri.fromFile(page).toString());
		for (Overlay overlay : _article.getOverlays()) {
			final View view;
			if (overlay.type == OverlayType.BUTTON) view = new ButtonOverlayView(getContext(), _article, overlay);
			else if (overlay.type == OverlayType.MULTI_STATE) view = new MultiStateOverlayView(getContext(), _article, overlay);
			else continue;
			// The layout places the view at the frame's left and top with the frame's size. For
			// example, a frame of (10,20)-(110,70) gives a 100 by 50 view at (10,20).
			addView(view, new AbsoluteLayout.LayoutParams(overlay.frame.width(), overlay.frame.height(), overlay.frame.left, overlay.frame.top));
			_bindingService.registerOverlay(_article, overlay.id, view);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		final boolean handled = _gestureDetector.onTouchEvent(event);
		// The gesture detector sees every event first. The event counts as handled if either the
		// WebView or the detector used it.
		return super.onTouchEvent(event) || handled;
	}

	/**
	 * Lets go of the article and the page.
	 */
	public void release() {
		setArticle(null);
		// Unlike setArticle(null), this also destroys the WebView, so the view must not be used
		// afterwards.
		destroy();
	}
}
