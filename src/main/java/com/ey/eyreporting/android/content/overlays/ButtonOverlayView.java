/*
 * A plain View placed over an overlay's frame. It forwards taps to OverlayBindingActionService as
 * TAP events for that overlay's bindings.
 */
package com.ey.eyreporting.android.content.overlays;

import android.content.Context;
import android.view.View;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.content.overlays.binding.OverlayBindingActionService;
import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.Overlay;
import com.ey.eyreporting.android.model.Article;

import javax.inject.Inject;

/**
 * A tappable region over the article's page. A tap runs the overlay's tap bindings.
 */
public class ButtonOverlayView extends View implements IOverlayView {

	@Inject OverlayBindingActionService _bindingService;

	private final Article _article;
	private final Overlay _overlay;

	public ButtonOverlayView(Context context, Article article, Overlay overlay) {
		super(context);
		// Injection runs in the constructor, before the click listener can ever run.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_article = article;
		_overlay = overlay;
		setContentDescription(overlay.id);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The view passes itself as the IOverlayView, so the service files the started
				// tasks under this view's article.
				_bindingService.onEvent(ButtonOverlayView.this, _overlay.id, _overlay.bindings, OnEventOverlayBinding.Type.TAP);
			}
		});
	}

	@Override
	public Article getArticle() {
		return _article;
	}
}
