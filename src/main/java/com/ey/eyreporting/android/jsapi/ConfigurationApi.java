/*
 * Answers configuration queries from JavaScript. The init message reports the application ID, the
 * marketing version and the viewer version. call handles "canOpenURL" by asking
 * ExternalIntentHandler whether a URL can be handled and replying with the caller's callbackId.
 */
package com.ey.eyreporting.android.jsapi;

import android.net.Uri;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigurationApi extends JsApiService
{
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;

	@Inject
	public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
	{
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}

	@Override
	public String getName()
	{
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initJson = null;

		try
		{
			initJson = new JSONObject();
			JSONObject update = new JSONObject();

			initJson.put("path", getName());

			update.put("applicationID", _deviceUtils.getApplicationId());
			update.put("applicationVersion", _deviceUtils.getMarketingVersion());
			// The viewer version comes from a static constant rather than from the injected
			// DeviceUtils.
			update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
			initJson.put("update", update);
		}
		catch (JSONException e)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
			initJson = null;
		}

		return initJson;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");
			if (method.equals("canOpenURL"))
			{
				// A missing url or callbackId throws and is logged as "Method not found". Values
				// that are present but empty end the request with no reply at all.
				String url = action.data.getString("url");
				String callbackId = action.data.getString("callbackId");
				if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId))
				{
					// The reply carries no "path", only the echoed callbackId and the result, for
					// example {"update":{"callbackId":"7","urlCanBeOpened":true}}.
					JSONObject json = new JSONObject();
					JSONObject update = new JSONObject();
					update.put("callbackId", callbackId);
					update.put("urlCanBeOpened", canUrlBeOpened(url));
					json.put("update", update);
					sendUpdate(json);
				}
			}
			else
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException e)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
		}
	}

	/**
	 * Any exception from parsing or from the intent handler is swallowed and reported as false, so
	 * a malformed URL reads as not openable.
	 */
	private boolean canUrlBeOpened(String url)
	{
		boolean result = false;

		try
		{
			Uri uri = Uri.parse(url);
			result = _externalIntentHandler.canHandleUri(uri);
		} catch (Exception e)
		{
		}

		return result;
	}
}
