/*
 * A ViewerException subtype that EntitlementService throws. It adds only constructors, which pass
 * the ViewerExceptionCode, the message and an optional cause straight to the superclass.
 */
package com.ey.eyreporting.android.entitlement.exceptions;

import com.ey.eyreporting.android.ViewerException;
import com.ey.eyreporting.android.ViewerExceptionCode;

public class EntitlementException extends ViewerException {

	private static final long serialVersionUID = 1L;

	public EntitlementException(ViewerExceptionCode errorCode, String message) {
		super(errorCode, message);
	}

	public EntitlementException(ViewerExceptionCode errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}
}
