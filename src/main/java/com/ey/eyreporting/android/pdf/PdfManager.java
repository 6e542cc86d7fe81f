/*
 * A singleton with an injectable empty constructor and no other members.
 */
package com.ey.eyreporting.android.pdf;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PdfManager {

	@Inject
	public PdfManager() {}
}
