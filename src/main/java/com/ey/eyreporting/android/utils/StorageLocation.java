package com.ey.eyreporting.android.utils;

import java.io.File;

/**
 * A volume that holds folios.
 */
public class StorageLocation {

	private final String _volumeId;
	private final File _root;

	public StorageLocation(String volumeId, File root) {
		_volumeId = volumeId;
		_root = root;
	}

	public String getVolumeId() {
		return _volumeId;
	}

	public boolean canWrite() {
		return _root != null && _root.canWrite();
	}
}
