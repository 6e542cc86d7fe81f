/*
 * Checks that DownloadProgress.override fills a target from the non-null arguments and takes this
 * progress's own counts for the rest.
 */
package com.ey.eyreporting.android.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class DownloadProgressTest {

	@Test
	public void overrideTakesTheGivenValuesAndThisProgressForTheRest() {
		final DownloadProgress source = new DownloadProgress(100);
		source.setBytesDownloaded(40);
		final DownloadProgress target = new DownloadProgress(7);
		// Only extracted (30) is given, so the target's total of 7 becomes 100 and its downloaded
		// count becomes 40.
		source.override(target, null, null, 30L, null);
		assertEquals(100, target.getTotalBytes());
		assertEquals(40, target.getBytesDownloaded());
		assertEquals(30, target.getBytesExtracted());
		assertEquals(0, target.getBytesValidated());
		assertNotEquals(source, target);
		source.override(source, null, null, 30L, null);
		assertEquals(source, target);
	}
}
