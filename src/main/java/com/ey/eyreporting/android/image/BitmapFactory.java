/*
 * An injectable singleton that holds a statically injected reference to the shared bitmap pool and
 * offers a release method whose body does nothing.
 */
package com.ey.eyreporting.android.image;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes bitmaps into the shared pool.
 */
@Singleton
public class BitmapFactory {

	/**
	 * Static, so every instance shares it; it is set by the graph's static injection, not by the
	 * constructor.
	 */
	@Inject static BitmapPool _bitmapPool;

	@Inject
	public BitmapFactory() {}

	/**
	 * Frees the bitmaps that this factory holds. It decodes none that outlive their view, so there is
	 * nothing to free; withPool would also empty the shared pool, which keeps none either.
	 */
	public void releaseResources(boolean withPool) {
	}
}
