/*
 * A ViewerException subtype for errors in Folio.xml. FolioXmlReader raises it with PARSE_ERROR, or
 * with FOLIO_FORMAT_VERSION_NOT_SUPPORTED for too old a format.
 */
package com.ey.eyreporting.android.foliomodel.parser;

import com.ey.eyreporting.android.ViewerException;
import com.ey.eyreporting.android.ViewerExceptionCode;

public class FolioReaderException extends ViewerException {

	private static final long serialVersionUID = 1L;

	public FolioReaderException(ViewerExceptionCode errorCode, String message) {
		super(errorCode, message);
	}

	public FolioReaderException(ViewerExceptionCode errorCode, String message, Throwable throwable) {
		super(errorCode, message, throwable);
	}
}
