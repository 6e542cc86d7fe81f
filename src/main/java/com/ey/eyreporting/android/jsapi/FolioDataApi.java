package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The page's folioDataService. It names itself to the page; no call of it is served.
 */
@Singleton
public class FolioDataApi extends JsApiService {

	@Inject
	public FolioDataApi() {}

	@Override
	public String getName() {
		return "folioDataService";
	}

	@Override
	protected JSONObject getInitJson() {
		try {
			return new JSONObject().put("path", getName());
		} catch (JSONException e) {
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			return null;
		}
	}
}
