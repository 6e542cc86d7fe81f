/*
 * Wraps a root folder. canWrite is false when the root is null; otherwise it asks the file system.
 */
package com.ey.eyreporting.android.utils;

import java.io.File;

/**
 * A volume that holds folios.
 */
public class StorageLocation {

	private final File _root;

	public StorageLocation(File root) {
		_root = root;
	}

	public boolean canWrite() {
		return _root != null && _root.canWrite();
	}
}
