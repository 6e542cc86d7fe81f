/*
 * Registers a JavaScript service named transactionService, whose init data is only the path JSON
 * from the base class.
 */
package com.ey.eyreporting.android.jsapi;

import org.json.JSONObject;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The page's transactionService. It names itself to the page; no call of it is served.
 */
@Singleton
public class TransactionApi extends JsApiService {

	@Inject
	public TransactionApi() {}

	@Override
	public String getName() {
		return "transactionService";
	}

	@Override
	protected JSONObject getInitJson() {
		return getPathJson();
	}
}
