/*
 * AuthenticationFragment casts its activity to this interface to start a sign-in.
 */
package com.ey.eyreporting.android.auth;

import com.ey.eyreporting.android.library.operation.SignIn;

public interface ISignInHandler {

	/**
	 * @return the started operation, or null when the sign-in waits for another operation
	 */
	SignIn signIn(String username, String password);
}
