/*
 * Where a tapped link opens, as reported in URL click events.
 */
package com.ey.eyreporting.android.analytics;

public enum UrlDestination {
	IN_APP_BROWSER, IN_DEVICE_BROWSER
}
