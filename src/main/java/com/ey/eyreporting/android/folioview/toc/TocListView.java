/*
 * Builds the white table-of-contents list over a folio's articles. A tap on row n is turned into a
 * jump to article n, followed by the onSelected callback.
 */
package com.ey.eyreporting.android.folioview.toc;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.model.Folio;

/**
 * The table of contents. A tap on an article goes there, saving the position left, and then runs
 * onSelected (which closes the drawer).
 */
public class TocListView extends ListView {

	public TocListView(Context context, Folio folio, final NavigationController navigationController, final Runnable onSelected) {
		super(context);
		setBackgroundColor(Color.WHITE);
		setAdapter(new TocListAdapter(folio));
		setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position serves as the article index, which holds because the adapter
				// lists the folio's articles in their order.
				navigationController.goToArticle(position, true);
				// Runs only after navigation has been requested, so the drawer closes on the new
				// article.
				onSelected.run();
			}
		});
	}
}
