/*
 * An immutable reading position holding one article index, with equals and hashCode going by that
 * index alone.
 */
package com.ey.eyreporting.android.model;

/**
 * The reading position in a folio: the index of the article in focus.
 */
public class ScrollPosition {

	/**
	 * The start of a folio, at focus index 0.
	 */
	public static final ScrollPosition BEGINNING = new ScrollPosition(0);

	private final int _focusIndex;

	public ScrollPosition(int focusIndex) {
		_focusIndex = focusIndex;
	}

	public int getFocusIndex() {
		return _focusIndex;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
	}

	@Override
	public int hashCode() {
		return _focusIndex;
	}
}
