/*
 * Builds File objects from a path, or from a parent and a child path; neither method touches the
 * disk or checks that the file exists.
 */
package com.ey.eyreporting.android.utils;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FileUtils {

	@Inject
	public FileUtils() {}

	public File createFile(String path) {
		return new File(path);
	}

	public File appendPathToFile(File parent, String path) {
		return new File(parent, path);
	}
}
