/*
 * Declares an empty view type with no fields and no methods.
 */
package com.ey.eyreporting.android.folioview.view;

public class ScrollView2D {
}
