/*
 * The kinds of overlay; FolioXmlReader produces BUTTON and MULTI_STATE.
 */
package com.ey.eyreporting.android.foliomodel.parser;

public enum OverlayType {
	HYPERLINK, BUTTON, MULTI_STATE
}
