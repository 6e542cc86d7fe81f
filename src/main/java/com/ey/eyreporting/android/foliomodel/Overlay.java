/*
 * A mutable holder that FolioXmlReader.readOverlay fills. The lists start empty, so the reader
 * adds to them directly.
 */
package com.ey.eyreporting.android.foliomodel;

import android.graphics.Rect;

import com.ey.eyreporting.android.foliomodel.parser.OverlayType;

import java.util.ArrayList;
import java.util.List;

/**
 * An overlay of an article: its kind, its frame on the page, its states (images of the article's
 * folder, for a multi-state overlay) and its bindings.
 */
public class Overlay {

	public String id;
	public OverlayType type;
	/**
	 * Built as left, top, right, bottom; x 10 with width 100 gives left 10 and right 110.
	 */
	public Rect frame;
	public List<String> states = new ArrayList<String>();
	public List<OnEventOverlayBinding> bindings = new ArrayList<OnEventOverlayBinding>();
}
