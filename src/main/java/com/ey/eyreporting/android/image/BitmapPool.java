/*
 * An injectable singleton pool type with no fields or methods beyond its constructor.
 */
package com.ey.eyreporting.android.image;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapPool {

	@Inject
	public BitmapPool() {}
}
