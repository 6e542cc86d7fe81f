/*
 * Declares MediaUtils as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.utils;

public class MediaUtils {
}
