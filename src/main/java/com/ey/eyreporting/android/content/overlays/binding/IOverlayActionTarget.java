/*
 * The contract between the action runner and an overlay view. The target answers each action
 * through its delegate: done after the action takes effect, or cancel if it never will.
 */
package com.ey.eyreporting.android.content.overlays.binding;

import com.ey.eyreporting.android.foliomodel.OnEventOverlayBinding;
import com.ey.eyreporting.android.foliomodel.OverlayAction;

/**
 * An overlay that actions can drive.
 */
public interface IOverlayActionTarget {

	/**
	 * How the target reports the end of an action.
	 */
	interface ExecutionDelegate {
		void done();

		void cancel();
	}

	/**
	 * Starts the action; the target calls done() on the delegate once it has taken effect.
	 */
	void executeAction(OverlayAction action, ExecutionDelegate delegate, OnEventOverlayBinding.Type event);
}
