/*
 * Gives library updates the base of a state-changing operation whose progress type is Void.
 */
package com.ey.eyreporting.android.library.operation;

/**
 * An update of the library from the publisher's service, which this viewer does not build.
 */
public abstract class LibraryUpdate extends Operation<Void> {

	protected LibraryUpdate() {
		super(true);
	}
}
