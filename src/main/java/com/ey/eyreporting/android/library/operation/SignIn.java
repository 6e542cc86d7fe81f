/*
 * Signs in with a fixed username and password. Once injected, the operation makes the library
 * model its owner, and its work hands the credentials to the authentication provider.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.library.model.LibraryModel;

import javax.inject.Inject;

/**
 * Signs the user in through the authentication provider.
 */
public class SignIn extends Operation<Void> {

	@Inject AuthenticationProvider _authenticationProvider;
	@Inject LibraryModel _libraryModel;

	private final String _username;
	private final String _password;

	SignIn(String username, String password) {
		super(true);
		_username = username;
		_password = password;
	}

	@Override
	public void postConstruct() {
		super.postConstruct();
		setOwner(_libraryModel);
	}

	@Override
	protected void doWork() throws Throwable {
		_authenticationProvider.signIn(_username, _password);
	}
}
