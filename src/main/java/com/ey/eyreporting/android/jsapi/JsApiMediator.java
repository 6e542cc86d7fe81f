/*
 * Two-way JSON bridge between native services and a page loaded in a WebView. The page calls out
 * with event JSON. A bridge-initialized event stores the JavaScript object to call back. The ready
 * event records the version and id, then gathers each service's init JSON into one "_initialize"
 * message. The actions event routes each action to the service named by its destination. Services
 * push changes back through sendJsonUpdate, and every outgoing message runs as a javascript: URL
 * on the UI thread, so the bridge location and version must arrive before the first send.
 */
package com.ey.eyreporting.android.jsapi;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.utils.Version;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsApiMediator
{
    static public int MESSAGE_CHUNK_SIZE = 1024 * 1024;

    @Inject
    ThreadUtils _threadUtils;

    /**
     * Services keyed by name, where insertion order fixes the order of their entries in the
     * "_initialize" message, and a second service with the same name replaces the first.
     */
    protected Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();

    private String _bridgeLocation = null;
    private Version _apiVersion = null;
    private String _apiId = null;
    /**
     * Null until canSendPartialInput first runs, then holds its cached answer.
     */
    private Boolean _canSendPartialInput = null;

    private WebView _webView = null;

    public JsApiMediator(WebView webView)
    {
        _webView = webView;
        // Injection runs inside the constructor, so _threadUtils and any injected subclass fields
        // are set before a subclass constructor body continues.
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @JavascriptInterface
    public void out(String jsonString)
    {
        try
        {
            // The input may be a single event object or an array of them, and any other JSON value
            // is silently ignored.
            Object json = new JSONTokener(jsonString).nextValue();
            if (json instanceof JSONArray)
            {
                JSONArray array = (JSONArray)json;
                final int arrayLength = array.length();
                for (int i = 0; i < arrayLength; i++)
                {
                    // A JSONException here ends the loop, so events after a malformed element in
                    // the same array are dropped and only the whole string is logged.
                    processJson(array.getJSONObject(i));
                }
            }
            else if (json instanceof JSONObject)
            {
                processJson((JSONObject)json);
            }
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, "Can't parse JSON data from bridge: %s", jsonString);
        }
    }

    public void sendJsonUpdate(JSONObject json, String path)
    {
        try
        {
            // The path is added to the caller's object itself, e.g. path "libraryService.folioMap"
            // yields {..., "path":"libraryService.folioMap"}, which is then sent wrapped in a
            // one-element array.
            json.put("path", path);

            JSONArray data = new JSONArray();
            data.put(json);

            // calls the input function of the js api with the update
            sendToBridge(data, "_update");
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    /**
     * Subclasses override these two methods to name the events that trigger service setup and
     * action dispatch.
     */
    protected String getJsApiReadyEventType()
    {
        return "";
    }

    protected String getJsApiActionsEventType()
    {
        return "";
    }

    private void initializeServices()
    {
        JSONArray data = new JSONArray();

        for (JsApiService service : _services.values())
        {
            // A service returning null is left out, so the array can hold fewer entries than there
            // are services.
            JSONObject servicesJson = service.activate(this);
            if (servicesJson != null)
            {
                data.put(servicesJson);
            }
        }

        sendToBridge(data, "_initialize");
    }

    private void processJson(JSONObject json) throws JSONException
    {
        JSONObject eventJson = json.getJSONObject("event");
        String eventType = eventJson.getString("type");

        if (eventType.equals("BridgeInitialized"))
        {
            // Stored for sendToBridge, which builds its call on this JavaScript expression.
            _bridgeLocation = eventJson.getString("bridgeLocation");
        }
        else if (eventType.equals(getJsApiReadyEventType()))
        {
            _apiVersion = Version.fromString(eventJson.getString("version"));
            _apiId = eventJson.getString("id");
            DpsLog.v(DpsLogCategory.JS_BRIDGE, "%s: version: %s id: %s", getJsApiReadyEventType(), _apiVersion, _apiId);
            initializeServices();
        }
        else if (eventType.equals(getJsApiActionsEventType()))
        {
            JSONArray actions = eventJson.getJSONArray("actions");
            int actionsCount = actions.length();

            for (int actionIndex = 0; actionIndex < actionsCount; actionIndex++)
            {
                JsApiAction jsApiAction = new JsApiAction(actions.getJSONObject(actionIndex));
                // Actions whose destination has no registered service are dropped without logging.
                if (_services.containsKey(jsApiAction.getDestination()))
                {
                    _services.get(jsApiAction.getDestination()).processAction(jsApiAction);
                }
            }
        }
    }

    private boolean canSendPartialInput()
    {
        if (_canSendPartialInput == null)
        {
            // Needs _apiVersion from the ready event; a version above 1.0 gives true, and exactly
            // 1.0 gives false.
            _canSendPartialInput = _apiVersion.compareTo(new Version(1, 0)) > 0;
        }
        return _canSendPartialInput;
    }

    /**
     * Pushes data from this native client into the JavaScript runtime. The action given is the API method to call.
     *
     * @param data
     *     A JSONArray containing a JSON object for each item in the data message.
     * @param action
     *     The API method to call on the client.
     */
    private void sendToBridge(JSONArray data, final String action)
    {
        // Serialized before posting, so the UI-thread task sends the data as it was at call time.
        final String jsonString = data.toString();

        if (canSendPartialInput() && jsonString.length() > MESSAGE_CHUNK_SIZE)
        {
            // sending in chunks is not implemented; the message is always sent whole
        }

        // loadUrl is posted to the UI thread because WebView methods must be called there.
        _threadUtils.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // For bridge location "b", data [{"path":"x"}] and action "_update", this loads
                // javascript:b.input([{"path":"x"}],'_update').
                _webView.loadUrl(String.format(Locale.US, "javascript:%s.input(%s,'%s')", _bridgeLocation, jsonString, action));
            }
        });
    }

    public String getId()
    {
        return _apiId;
    }
}
