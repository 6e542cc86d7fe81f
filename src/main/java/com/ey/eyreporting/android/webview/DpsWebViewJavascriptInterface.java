/*
 * Declares DpsWebViewJavascriptInterface as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.webview;

public class DpsWebViewJavascriptInterface {
}
