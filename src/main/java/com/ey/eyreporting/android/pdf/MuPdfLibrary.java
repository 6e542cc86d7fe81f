/*
 * Holds only a statically injected Android context, and no methods.
 */
package com.ey.eyreporting.android.pdf;

import android.content.Context;

import javax.inject.Inject;

public class MuPdfLibrary {

	@Inject static Context _context;
}
