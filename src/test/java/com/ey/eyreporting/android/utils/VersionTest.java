/*
 * Checks that Version compares part by part as numbers, so 1.10 is above 1.7, and that a missing
 * trailing part equals zero. It also checks that a part with a letter fails to parse, and what
 * VIEWER_VERSION prints.
 */
package com.ey.eyreporting.android.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ey.eyreporting.android.MainApplication;

import org.junit.Test;

public class VersionTest {

	@Test
	public void versionsCompareByEachPartAsANumber() {
		assertTrue(Version.fromString("1.1").compareTo(new Version(1, 0)) > 0);
		assertTrue(Version.fromString("1.10").compareTo(new Version(1, 7)) > 0);
		assertEquals(0, Version.fromString("1.7").compareTo(new Version(1, 7, 0)));
		assertEquals("32.5.4", MainApplication.VIEWER_VERSION.toString());
	}

	@Test(expected = NumberFormatException.class)
	public void aVersionWithALetterDoesNotParse() {
		Version.fromString("1.x");
	}
}
