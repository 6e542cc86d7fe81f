/*
 * Pairs each preview load with its reason. A generator stamps out a fresh priority for its fixed
 * reason on every call to next.
 */
package com.ey.eyreporting.android.library.preview;

/**
 * Why a preview is loaded, which orders the loads.
 */
public class PreviewLoadPriority {

	public enum LoadReason { IN_VIEW }

	/**
	 * Hands out the priority of the loads for one reason.
	 */
	public static class PreviewLoadPriorityGenerator {

		private final LoadReason _reason;

		public PreviewLoadPriorityGenerator(LoadReason reason) {
			_reason = reason;
		}

		public PreviewLoadPriority next() {
			return new PreviewLoadPriority(_reason);
		}
	}

	private final LoadReason _reason;

	/**
	 * The constructor is package-private, so outside this package priorities come only from a
	 * generator.
	 */
	PreviewLoadPriority(LoadReason reason) {
		_reason = reason;
	}

	public LoadReason getReason() {
		return _reason;
	}
}
