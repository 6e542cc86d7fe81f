/*
 * Declares SdcardBrowserActivity as an empty public class, with no fields or methods.
 */
package com.ey.eyreporting.android.placeholder;

public class SdcardBrowserActivity {
}
