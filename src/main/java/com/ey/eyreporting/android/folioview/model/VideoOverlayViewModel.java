/*
 * Declares an empty view-model type with no fields and no methods.
 */
package com.ey.eyreporting.android.folioview.model;

public class VideoOverlayViewModel {
}
