/*
 * Holds a pause length in milliseconds and a loop count, one by default.
 */
package com.ey.eyreporting.android.foliomodel;

public class SleepOverlayAction extends BaseOverlayAction {

	public int timeInMs;
	public int loopCount = 1;
}
