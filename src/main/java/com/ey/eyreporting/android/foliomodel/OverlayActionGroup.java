/*
 * Plain data for a group action. FolioXmlReader fills the child list recursively and sets
 * loopCount from the element, defaulting to 1 like the field initializer.
 */
package com.ey.eyreporting.android.foliomodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Actions that run one after another (SEQUENCE) or together (PARALLEL), loopCount times; a negative
 * loopCount repeats until cancelled.
 */
public class OverlayActionGroup extends BaseOverlayAction {

	public enum Type { PARALLEL, SEQUENCE }

	public Type type;
	public List<BaseOverlayAction> actions = new ArrayList<BaseOverlayAction>();
	public int loopCount = 1;
}
