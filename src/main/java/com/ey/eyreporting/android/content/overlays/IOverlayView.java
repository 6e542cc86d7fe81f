/*
 * The one thing callers need from an overlay view: the article that owns it.
 */
package com.ey.eyreporting.android.content.overlays;

import com.ey.eyreporting.android.model.Article;

/**
 * A view of an overlay, on the page of its article.
 */
public interface IOverlayView {

	Article getArticle();
}
