/*
 * Hosts the HTML library page from the app's assets with JavaScript enabled. A library API
 * mediator bound to this view is exposed to the page's scripts.
 */
package com.ey.eyreporting.android.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.jsapi.LibraryApiMediator;

/**
 * The publisher's HTML library, assets/library/index.html. The page reaches the library API through
 * the JavaScript interface named HtmlAssetView.JS_INTERFACE_NAME.
 */
public class HtmlLibraryView extends WebView {

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public HtmlLibraryView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Enabled before the page loads, so its scripts run from the start.
		getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl, so the interface exists on the page's first load.
		addJavascriptInterface(new LibraryApiMediator(this), HtmlAssetView.JS_INTERFACE_NAME);
		loadUrl("file:///android_asset/library/index.html");
	}
}
