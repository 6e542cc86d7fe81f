/*
 * Plain data for a state change, filled by FolioXmlReader from the target, do and state attributes
 * of an action element.
 */
package com.ey.eyreporting.android.foliomodel;

/**
 * An action on an overlay: the one with the target id, or the sender when target is null.
 */
public class OverlayAction extends BaseOverlayAction {

	public enum Type { NEXT_STATE, PREVIOUS_STATE, GO_TO_STATE }

	public String target;
	public Type type;
	// The state that GO_TO_STATE shows.
	public String state;
}
