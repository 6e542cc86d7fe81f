/*
 * Stacks a full-size content view and a fixed-width left drawer in one frame. The drawer is shown
 * or hidden by visibility alone, with no animation or drag gesture. Callers pass a gravity, and
 * only a left horizontal gravity selects the drawer. With any other gravity, every drawer call
 * does nothing.
 */
package com.ey.eyreporting.android.folioview.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The reader's layout: the content, with a drawer over its left edge that opens and closes.
 */
public class FolioDrawerLayout extends FrameLayout {

	private final View _leftDrawer;

	public FolioDrawerLayout(Context context, View content, View leftDrawer, int drawerWidth) {
		super(context);
		_leftDrawer = leftDrawer;
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(leftDrawer, new LayoutParams(drawerWidth, LayoutParams.MATCH_PARENT, Gravity.LEFT));
		// The drawer starts closed and takes no space until it is opened.
		leftDrawer.setVisibility(GONE);
	}

	private View drawer(int gravity) {
		// Masks out the vertical bits, so Gravity.LEFT | Gravity.TOP still selects the drawer,
		// while Gravity.RIGHT gives null.
		return (gravity & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT ? _leftDrawer : null;
	}

	public boolean isDrawerOpen(int gravity) {
		final View drawer = drawer(gravity);
		return drawer != null && drawer.getVisibility() == VISIBLE;
	}

	public void openDrawer(int gravity) {
		final View drawer = drawer(gravity);
		if (drawer != null) {
			drawer.setVisibility(VISIBLE);
			// Keeps the drawer drawn above any children added to the frame after it.
			drawer.bringToFront();
		}
	}

	public void closeDrawer(int gravity) {
		final View drawer = drawer(gravity);
		if (drawer != null) drawer.setVisibility(GONE);
	}
}
