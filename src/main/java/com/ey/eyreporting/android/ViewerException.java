/*
 * Base checked exception that carries a ViewerExceptionCode and a temporary flag, and appends the
 * code to its message.
 */
package com.ey.eyreporting.android;

public abstract class ViewerException extends Exception
{
	private static final long serialVersionUID = 1L;
	/**
	 * Stays false unless a constructor taking isTemporary sets it; it is public and mutable, so
	 * callers can change it later.
	 */
	public boolean temporary = false;

	private final ViewerExceptionCode _errorCode;

	public ViewerException(ViewerExceptionCode errorCode, String message)
	{
		// Example: the message "Timeout" with code X becomes "Timeout (Code X)", using the code's
		// string form.
		super(message + " (Code " + errorCode + ")");

		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable throwable)
	{
		super(message + " (Code " + errorCode + ")", throwable);

		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable throwable, boolean isTemporary)
	{
		super(message + " (Code " + errorCode + ")", throwable);

		_errorCode = errorCode;
		temporary = isTemporary;
	}

	/**
	* Creates an exception that can be flagged as a temporary error.
	*/
	public ViewerException(ViewerExceptionCode errorCode, String message, boolean isTemporary)
	{
		super(message + " (Code " + errorCode + ")");

		_errorCode = errorCode;
		temporary = isTemporary;
	}

	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}

	public String getUserFacingErrorMessage()
	{
		// Returns null in this class; subclasses can override it.
		return null;
	}
}
