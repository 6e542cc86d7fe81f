/*
 * Lists which screen orientations are allowed, from none to both.
 */
package com.ey.eyreporting.android.foliomodel;

public enum SupportedOrientations {
	NONE, PORTRAIT_ONLY, LANDSCAPE_ONLY, BOTH
}
