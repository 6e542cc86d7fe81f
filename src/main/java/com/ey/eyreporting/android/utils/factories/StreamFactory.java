/*
 * Opens a FileInputStream for a file; the caller owns the stream and must close it. A missing or
 * unreadable file throws FileNotFoundException.
 */
package com.ey.eyreporting.android.utils.factories;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class StreamFactory {

	@Inject
	public StreamFactory() {}

	public InputStream createFileInputStream(File file) throws FileNotFoundException {
		return new FileInputStream(file);
	}
}
