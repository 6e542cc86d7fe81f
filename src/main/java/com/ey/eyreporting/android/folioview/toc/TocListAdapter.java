/*
 * Feeds a folio's article list to a list view, one row per article, reusing row views where the
 * recycled view has the right type.
 */
package com.ey.eyreporting.android.folioview.toc;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;

/**
 * The articles of a folio, in order.
 */
public class TocListAdapter extends BaseAdapter {

	private final Folio _folio;

	public TocListAdapter(Folio folio) {
		_folio = folio;
	}

	@Override
	public int getCount() {
		// Reads the folio's list on every call, so the row count follows its current contents.
		return _folio.getArticles().size();
	}

	@Override
	public Article getItem(int position) {
		return _folio.getArticles().get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids move with the articles if the list is reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view of another type is ignored and a fresh row is built from the parent's
		// context.
		final TocListItemView view = convertView instanceof TocListItemView ? (TocListItemView) convertView : new TocListItemView(parent.getContext());
		view.setArticle(getItem(position));
		return view;
	}
}
