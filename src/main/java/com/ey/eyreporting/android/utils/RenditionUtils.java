package com.ey.eyreporting.android.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * An injectable singleton with an empty constructor and no fields or methods.
 */
@Singleton
public class RenditionUtils {

	@Inject
	public RenditionUtils() {}
}
