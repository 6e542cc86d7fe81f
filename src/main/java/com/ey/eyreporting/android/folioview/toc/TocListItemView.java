/*
 * Shows one article as a padded text row, labelled by its title, or by its id when the title is
 * null or empty.
 */
package com.ey.eyreporting.android.folioview.toc;

import android.content.Context;
import android.widget.TextView;

import com.ey.eyreporting.android.model.Article;

/**
 * One row of the table of contents: the article's title.
 */
public class TocListItemView extends TextView {

	public TocListItemView(Context context) {
		super(context);
		// Converts 16 density-independent pixels to pixels: at density 2.0 this is 32 px on every
		// side.
		final int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		setPadding(padding, padding, padding, padding);
	}

	public void setArticle(Article article) {
		setText(article.getTitle() == null || article.getTitle().isEmpty() ? article.getId() : article.getTitle());
	}
}
