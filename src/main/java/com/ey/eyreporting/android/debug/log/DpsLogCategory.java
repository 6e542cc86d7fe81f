/*
 * Log categories whose names, through name(), become the Android log tags that DpsLog writes
 * under.
 */
package com.ey.eyreporting.android.debug.log;

/**
 * The areas of the viewer that log. Each category is the tag of its log lines.
 */
public enum DpsLogCategory {
	ACTIVITY, ANALYTICS, AUTHENTICATION, DATABASE, FOLIO_CONTROLLER, FOLIO_PROCESSING, FOLIO_VIEW, FOLIO_VIEWMODEL,
	JS_BRIDGE, LIBRARY, NETWORK, OVERLAYS, WEBVIEW
}
