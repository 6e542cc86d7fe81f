/*
 * Checks that an EntitlementException built from a code, a message and a cause reports the message
 * with the code name in parentheses appended, exposes the code's number, and returns that same
 * cause object.
 */
package com.ey.eyreporting.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ey.eyreporting.android.entitlement.exceptions.EntitlementException;

import java.io.IOException;

import org.junit.Test;

public class ViewerExceptionTest {

	@Test
	public void theMessageCarriesTheCodeAndTheCause() {
		final IOException cause = new IOException("down");
		final ViewerException e = new EntitlementException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "No answer", cause);
		assertEquals("No answer (Code NETWORK_UNAVAILABLE)", e.getMessage());
		assertEquals(1000, e.getErrorCode().getCode());
		assertSame(cause, e.getCause());
	}
}
