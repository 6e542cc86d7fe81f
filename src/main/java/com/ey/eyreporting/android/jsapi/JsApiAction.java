/*
 * Parses one page message into its action, destination and data fields.
 */
package com.ey.eyreporting.android.jsapi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One action from the page: {"action": "add" or "call", "destination": service name, "data": {...}}.
 */
public class JsApiAction {

	public final String action;
	public final JSONObject data;
	public final String destination;

	public JsApiAction(JSONObject json) throws JSONException {
		// getString throws JSONException when action or destination is missing, so construction
		// fails rather than building a partial action.
		action = json.getString("action");
		destination = json.getString("destination");
		// Missing or non-object data becomes an empty object, so readers of data never see null.
		data = json.optJSONObject("data") == null ? new JSONObject() : json.getJSONObject("data");
	}

	public String getDestination() {
		return destination;
	}
}
