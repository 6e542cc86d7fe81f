/*
 * An injectable singleton with no state and no methods beyond its constructor.
 */
package com.ey.eyreporting.android.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MediaPlaybackManager {

	@Inject
	public MediaPlaybackManager() {}
}
