/*
 * Declares WebViewUtils as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.web;

public class WebViewUtils {
}
