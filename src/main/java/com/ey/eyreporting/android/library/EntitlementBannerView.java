package com.ey.eyreporting.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The publisher's entitlement banner, assets/banner/index.html, over the cover grid.
 */
public class EntitlementBannerView extends WebView {

	public EntitlementBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadUrl("file:///android_asset/banner/index.html");
	}
}
