/*
 * Registers a JavaScript service named folioDataService, whose init data is only the path JSON
 * from the base class.
 */
package com.ey.eyreporting.android.jsapi;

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
		return getPathJson();
	}
}
