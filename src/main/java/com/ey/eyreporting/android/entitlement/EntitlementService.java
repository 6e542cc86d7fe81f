/*
 * Talks to the entitlement server over HttpURLConnection. signIn posts a credentials form,
 * DirectEntitlementParser turns the answer into a token, and setToken stores it and fires the
 * token and authentication signals. getEntitlements sends the last signed-in token as a query
 * parameter and hands the answer to EntitlementXmlParser. Both calls go through request, which
 * builds the URL from the settings, checks the HTTP status and wraps every failure in an
 * EntitlementException carrying a ViewerExceptionCode. The token and user name are volatile, so
 * other threads read the latest values.
 */
package com.ey.eyreporting.android.entitlement;

import com.ey.eyreporting.android.ViewerExceptionCode;
import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.entitlement.exceptions.EntitlementException;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Signs the user in to the entitlement server, whose URL the settings give under
 * "EntitlementServiceUrl", and asks it for the user's entitlements.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider {

	private final SettingsService _settingsService;
	private final EntitlementXmlParser _entitlementParser;
	private final DirectEntitlementParser _signInParser;
	private final SignalFactory.SignalImpl<Boolean> _authenticationChangedSignal;
	private final SignalFactory.SignalImpl<String> _tokenChangedSignal;

	/**
	 * The current session token; null means signed out, which is what isAuthenticated reports.
	 */
	private volatile String _token;
	private volatile String _userName;
	// What the device was entitled to under the last account stays with it after sign-out, so the
	// last token still lists those entitlements.
	private volatile String _entitlementsToken;

	@Inject
	public EntitlementService(SettingsService settingsService, EntitlementXmlParser entitlementParser,
			DirectEntitlementParser signInParser, SignalFactory signalFactory) {
		_settingsService = settingsService;
		_entitlementParser = entitlementParser;
		_signInParser = signInParser;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated() {
		return _token != null;
	}

	public String getToken() {
		return _token;
	}

	public String getUserName() {
		return _userName;
	}

	@Override
	public void signIn(String username, String password) throws EntitlementException {
		// Each form field is URL-encoded separately, so an & or = inside a password cannot split
		// the form. A null username or password is sent as an empty value.
		final String token = request("signIn", "username=" + encode(username) + "&password=" + encode(password), "sign-in answer",
			new AnswerReader<String>() {
				@Override
				public String read(InputStream in) throws Exception {
					return _signInParser.parseToken(in);
				}
			});
		// A 200 answer without a token element counts as a bad response. It throws before any
		// field is assigned, so an earlier session stays as it was.
		if (token == null) throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "The sign-in answer holds no token");
		// The user name and the entitlements token are set before setToken, so handlers reached
		// from its signals already see the new values.
		_userName = username;
		_entitlementsToken = token;
		setToken(token);
	}

	@Override
	public void logout() {
		// Clears only the user name and the session token; _entitlementsToken is left untouched,
		// so getEntitlements still works afterwards.
		_userName = null;
		setToken(null);
	}

	/**
	 * The entitlements of the last account signed in on this device, or null when there was none.
	 */
	public List<Entitlement> getEntitlements() throws EntitlementException {
		// Copied into a local so that a concurrent sign-in cannot swap the token between the null
		// check and the request.
		final String token = _entitlementsToken;
		if (token == null) return null;
		// With a null form, request sends a plain GET; the token goes in the query string,
		// URL-encoded.
		return request("entitlements?token=" + encode(token), null, "entitlements", new AnswerReader<List<Entitlement>>() {
			@Override
			public List<Entitlement> read(InputStream in) throws Exception {
				return _entitlementParser.parse(in);
			}
		});
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal() {
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal() {
		return _tokenChangedSignal;
	}

	private void setToken(String token) {
		// Both the earlier state and whether anything changed are worked out before the field is
		// overwritten. Example: going from token A to token B fires only the token signal. Going
		// from null to A fires the token signal with A and then the authentication signal with
		// true. Logging out from A fires null and then false.
		final boolean wasAuthenticated = _token != null;
		final boolean changed = token == null ? _token != null : !token.equals(_token);
		_token = token;
		if (changed) _tokenChangedSignal.dispatch(token);
		if (wasAuthenticated != (token != null)) _authenticationChangedSignal.dispatch(token != null);
	}

	private interface AnswerReader<T> {
		T read(InputStream in) throws Exception;
	}

	/**
	 * Asks the server at the path, posting the form when there is one, and reads its answer.
	 */
	private <T> T request(String path, String form, String what, AnswerReader<T> reader) throws EntitlementException {
		// A missing URL setting fails before any connection is opened, with a configuration code
		// rather than a network one.
		final String base = _settingsService.getString("EntitlementServiceUrl");
		if (base == null) throw new EntitlementException(ViewerExceptionCode.PUBLICATION_CONFIGURATION, "No EntitlementServiceUrl in the settings");
		HttpURLConnection connection = null;
		try {
			// The path is joined after a slash; for example, a base ending in /api and the path
			// signIn give .../api/signIn.
			connection = (HttpURLConnection) new URL(base + "/" + path).openConnection();
			// Ten-second limits on connecting and on each read stop a silent server from blocking
			// the caller indefinitely.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Only signIn passes a form. The POST method and setDoOutput must be set before
			// getOutputStream, and the body is written as UTF-8, the same charset encode uses.
			if (form != null) {
				connection.setRequestMethod("POST");
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				final OutputStream out = connection.getOutputStream();
				out.write(form.getBytes("UTF-8"));
				out.close();
			}
			// read rejects any non-200 status before the body reaches the reader. The finally
			// block closes the stream even when parsing throws.
			final InputStream in = read(connection);
			try {
				return reader.read(in);
			} finally {
				in.close();
			}
		} catch (EntitlementException e) {
			throw e;
		} catch (IOException e) {
			throw new EntitlementException(ViewerExceptionCode.NETWORK_UNAVAILABLE, "The entitlement server does not answer", e);
		} catch (Exception e) {
			throw new EntitlementException(ViewerExceptionCode.PARSE_ERROR, "The " + what + " cannot be read", e);
		} finally {
			// disconnect runs on every path, success included, once the connection object exists.
			if (connection != null) connection.disconnect();
		}
	}

	private static InputStream read(HttpURLConnection connection) throws IOException, EntitlementException {
		// getResponseCode sends the request if it has not gone out yet, so network failures
		// surface here as IOException.
		final int status = connection.getResponseCode();
		// 401 and 403 both count as wrong credentials, for the entitlements call as well as for
		// sign-in.
		if (status == HttpURLConnection.HTTP_UNAUTHORIZED || status == HttpURLConnection.HTTP_FORBIDDEN) {
			throw new EntitlementException(ViewerExceptionCode.INVALID_CREDENTIALS, "The user name or password is wrong");
		}
		// Any status other than 200 is a bad response, including other 2xx codes such as 204.
		if (status != HttpURLConnection.HTTP_OK) {
			throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "The entitlement server answered " + status);
		}
		return connection.getInputStream();
	}

	private static String encode(String value) {
		try {
			// A null value becomes an empty string, so null never reaches URLEncoder.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}
}
