/*
 * Names two screen orientations: portrait and landscape.
 */
package com.ey.eyreporting.android.model;

public enum Orientation {
	PORTRAIT, LANDSCAPE
}
