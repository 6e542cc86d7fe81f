/*
 * Holds a link URI and two flags read from openLink attributes.
 */
package com.ey.eyreporting.android.foliomodel;

import android.net.Uri;

public class OpenLinkAction extends BaseOverlayAction {

	public Uri uri;
	public boolean openInApp;
	public boolean requestConfirmation;
}
