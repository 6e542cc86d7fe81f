/*
 * Lays out one horizontal row of cover views that split the width equally. Every cover shares the
 * same priority generator and preview provider.
 */
package com.ey.eyreporting.android.library;

import android.app.Activity;
import android.widget.LinearLayout;

import com.ey.eyreporting.android.library.preview.FolioPreviewProvider;
import com.ey.eyreporting.android.library.preview.PreviewLoadPriority;

/**
 * A row of the cover grid: numColumns covers with the given spacing.
 */
public class CoverGroup extends LinearLayout {

	private final CoverView[] _coverViews;

	public CoverGroup(Activity activity, int numColumns, int horizontalSpacing, int verticalSpacing,
			PreviewLoadPriority.PreviewLoadPriorityGenerator priorityGenerator, FolioPreviewProvider previewProvider) {
		super(activity);
		setOrientation(HORIZONTAL);
		// Left padding plus each cover's right margin puts one spacing at both ends and between
		// covers. With 3 columns and spacing 10, the gaps are 10 at the left, 10 between each pair
		// and 10 at the right. The bottom padding separates rows.
		setPadding(horizontalSpacing, 0, 0, verticalSpacing);
		_coverViews = new CoverView[numColumns];
		for (int i = 0; i < numColumns; i++) {
			_coverViews[i] = new CoverView(activity, priorityGenerator, previewProvider);
			// Zero width with weight 1 divides the space left after margins evenly among the
			// covers.
			final LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
			params.rightMargin = horizontalSpacing;
			addView(_coverViews[i], params);
		}
	}

	public int getNumColumns() {
		return _coverViews.length;
	}

	public CoverView getCoverView(int index) {
		// The index must lie from 0 to getNumColumns() - 1, or the array access throws.
		return _coverViews[index];
	}
}
