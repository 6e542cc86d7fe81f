/*
 * Hosts a page from the app's assets with JavaScript enabled. A library API mediator bound to this
 * view is exposed to the page's scripts.
 */
package com.ey.eyreporting.android.library;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.jsapi.LibraryApiMediator;

/**
 * The publisher's entitlement banner, assets/banner/index.html, over the cover grid. Like the HTML
 * library, the page reaches the library API through the JavaScript interface named
 * HtmlAssetView.JS_INTERFACE_NAME, so it can open the sign-in dialog and the settings screen.
 */
public class EntitlementBannerView extends WebView {

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	public EntitlementBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// JavaScript is enabled before the page loads, so the page's scripts run from the start.
		getSettings().setJavaScriptEnabled(true);
		// Registered before loadUrl, so the interface already exists when the page's scripts first
		// run.
		addJavascriptInterface(new LibraryApiMediator(this), HtmlAssetView.JS_INTERFACE_NAME);
		loadUrl("file:///android_asset/banner/index.html");
	}
}
