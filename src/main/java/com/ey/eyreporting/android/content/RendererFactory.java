/*
 * An injectable singleton. releaseResources has an empty body, so calling it at any time has no
 * effect.
 */
package com.ey.eyreporting.android.content;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Makes the renderers of article content. The HTML renderer that this viewer has holds nothing
 * between folios.
 */
@Singleton
public class RendererFactory {

	@Inject
	public RendererFactory() {}

	/**
	 * Frees what the renderers hold.
	 */
	public void releaseResources() {
	}
}
