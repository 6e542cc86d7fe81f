/*
 * Builds its WebView on the first onCreateView and hands the same instance back on every later
 * call. JavaScript is enabled, and the plain WebViewClient keeps followed links loading in this
 * view rather than handing them to another app.
 */
package com.ey.eyreporting.android.webview;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The in-app browser: a web view that loads the url of its activity's starting intent, and keeps
 * the links followed inside it.
 */
public class InAppBrowserFragment extends Fragment {

	private WebView _webView;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The retained fragment keeps its web view, and the page reached in it, across a rotation.
		if (_webView != null) {
			// A view that still has its old parent must be detached first, or adding it to the new
			// container throws IllegalStateException.
			if (_webView.getParent() != null) ((ViewGroup) _webView.getParent()).removeView(_webView);
			return _webView;
		}
		_webView = new WebView(getActivity());
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.setWebViewClient(new WebViewClient());
		final String url = getActivity().getIntent().getDataString();
		// A starting intent without data leaves the web view blank.
		if (url != null) _webView.loadUrl(url);
		return _webView;
	}

	public WebView getWebView() {
		return _webView;
	}
}
