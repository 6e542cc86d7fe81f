/*
 * The contract that a sign-in service keeps: query and change the authenticated state, with a
 * signal for listeners that follow it. signIn reports failures through EntitlementException.
 */
package com.ey.eyreporting.android.auth;

import com.ey.eyreporting.android.entitlement.exceptions.EntitlementException;
import com.ey.eyreporting.android.signal.Signal;

/**
 * The service that the user signs in to.
 */
public interface AuthenticationProvider {

	boolean isAuthenticated();

	/**
	 * @throws EntitlementException for wrong credentials or when the service does not answer
	 */
	void signIn(String username, String password) throws EntitlementException;

	void logout();

	/**
	 * Dispatches the new authentication state on each change.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();
}
