/*
 * Registers a JavaScript service named dialogService, whose init data is only the path JSON from
 * the base class.
 */
package com.ey.eyreporting.android.jsapi;

import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The page's dialogService. It names itself to the page; no call of it is served.
 */
@Singleton
public class DialogApi extends JsApiService {

	@Inject
	public DialogApi() {}

	@Override
	public String getName() {
		return "dialogService";
	}

	@Override
	protected JSONObject getInitJson() {
		return getPathJson();
	}
}
