/*
 * Exposes the sign-in state to JavaScript and lets it request the sign-in screen. The init message
 * carries the path, authentication flag, user name and token. After onActivate, authentication
 * changes push a full update. For an EntitlementService provider, token changes also push a
 * token-only update; getUpdateJson builds both kinds.
 */
package com.ey.eyreporting.android.jsapi;

import android.app.Activity;

import com.ey.eyreporting.android.LibraryActivity;
import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AuthenticationApi extends JsApiService {

	private AuthenticationProvider _authenticationProvider;

	@Inject
	AuthenticationApi(AuthenticationProvider provider) {
		_authenticationProvider = provider;
	}

	@Override
	public String getName() {
		return "authenticationService";
	}

	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	private Signal.Handler<String> _tokenChangedHandler = null;

	@Override
	public JSONObject onActivate() {
		_authenticationChangedHandler = new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean isAuthenticated) {
				try {
					sendUpdate(getUpdateJson(null, isAuthenticated));
				} catch (JSONException e) {
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};

		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

		// Token notifications exist only on EntitlementService, so other providers get
		// authentication updates but never token updates.
		if (_authenticationProvider instanceof EntitlementService) {
			_tokenChangedHandler = new Signal.Handler<String>() {
				@Override
				public void onDispatch(String value) {
					try {
						sendUpdate(getTokenUpdateJson(null));
					} catch (JSONException e) {
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
					}
				}
			};
			((EntitlementService) _authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
		}

		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson() {

		JSONObject result = null;

		try {
			result = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
		}

		return result;
	}

	protected void call(JsApiAction action) {
		try {
			String method = action.data.getString("method");
			// Only "displaySignIn" is acted on, and only while the user is signed out and the
			// current activity is a LibraryActivity; any other method is ignored without a log.
			if (method.equals("displaySignIn") && !_authenticationProvider.isAuthenticated()) {
				final Activity currentActivity = MainApplication.getCurrentActivity();
				if(currentActivity instanceof LibraryActivity) {
					// showAuthentication is posted to the activity's UI thread, whichever thread
					// delivered the action.
					currentActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							((LibraryActivity) currentActivity).showAuthentication();
						}
					});
				}
			}
		} catch (JSONException e) {
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	private JSONObject getTokenUpdateJson(String path) throws JSONException {
		return getUpdateJson(path, null);
	}

	private JSONObject getUpdateJson(String path, Boolean isAuthenticated) throws JSONException {
		String token = null;
		String userName = null;

		JSONObject result = new JSONObject();
		JSONObject update = new JSONObject();

		if (_authenticationProvider instanceof EntitlementService) {
			EntitlementService entitlementService = (EntitlementService) _authenticationProvider;
			token = entitlementService.getToken();
			userName = entitlementService.getUserName();
		}

		// Update callers pass a null path, and org.json's put removes the key for a null value, so
		// pushed updates carry no "path"; only the init message does.
		result.put("path", path);

		// A null flag marks a token-only update, for example {"update":{"token":"abc"}}.
		// isUserAuthenticated and userName are sent only with a flag. A null token or user name
		// becomes "", so JavaScript always receives a string.
		if(isAuthenticated != null) {
			update.put("isUserAuthenticated", isAuthenticated);
			update.put("userName", userName == null? "" : userName);
		}
		
		update.put("token", token == null? "" : token);
		
		result.put("update", update);

		return result;
	}
}
