/*
 * Declares an empty public class with no fields or methods of its own.
 */
package com.ey.eyreporting.android.content.overlays.web;

public class WebOverlayView {
}
