/*
 * Declares an empty factory type with no fields and no methods.
 */
package com.ey.eyreporting.android.library;

public class PreviewCachingStrategyFactory {
}
