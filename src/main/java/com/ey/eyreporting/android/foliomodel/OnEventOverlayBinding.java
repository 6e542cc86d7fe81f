/*
 * Pairs an event type with one action; TAP is the only type.
 */
package com.ey.eyreporting.android.foliomodel;

/**
 * What an overlay does on an event.
 */
public class OnEventOverlayBinding {

	public enum Type { TAP }

	public Type event;
	public BaseOverlayAction action;
}
