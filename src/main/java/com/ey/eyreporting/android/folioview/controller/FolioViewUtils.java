/*
 * Holds only a static Context field filled by static injection.
 */
package com.ey.eyreporting.android.folioview.controller;

import android.content.Context;

import javax.inject.Inject;

public class FolioViewUtils {

	@Inject static Context _context;
}
