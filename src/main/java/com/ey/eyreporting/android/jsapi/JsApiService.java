/*
 * Base for a named native service exposed to the page. A mediator activates it when the page's API
 * is ready, collecting its init JSON and registering itself as a receiver. The page's "add" and
 * "call" actions arrive through processAction, and sendUpdate fans changes out to every registered
 * mediator while the service is active.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.google.common.base.Strings;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class JsApiService
{
    protected boolean _active = false;
    /**
     * Because this is a set, activating twice from the same mediator registers it once; iteration
     * runs over a snapshot, so a mediator added during a send is not visited in that loop.
     */
    protected Set<JsApiMediator> _mediators = new CopyOnWriteArraySet<JsApiMediator>();

    public abstract String getName();

    protected abstract JSONObject getInitJson();

    /**
     * The init JSON of a service that sends the page nothing but its path, or null if it cannot be
     * built.
     */
    protected JSONObject getPathJson()
    {
        try
        {
            return new JSONObject().put("path", getName());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            return null;
        }
    }

    public JSONObject onActivate()
    {
        return getInitJson();
    }

    public JSONObject activate(JsApiMediator mediator)
    {
        JSONObject json;

        _mediators.add(mediator);

        // Only the first activation runs onActivate, where subclasses subscribe to their models;
        // later mediators just get fresh init JSON.
        if (!_active)
        {
            _active = true;
            json = onActivate();
        }
        else
        {
            json = getInitJson();
        }

        return json;
    }

    public void processAction(JsApiAction action)
    {
        if (action.action.equals("add"))
        {
            add(action);
        }
        else if (action.action.equals("call"))
        {
            call(action);
        }
        else
        {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, "Unknown JS action: %s", action.action);
        }
    }

    protected void add(JsApiAction action)
    {
        // do nothing
    }

    protected void call(JsApiAction action)
    {
        // do nothing
    }

    protected void sendUpdate(JSONObject json)
    {
        sendUpdate(json, null);
    }

    protected void sendUpdate(JSONObject json, String jsVar)
    {
        // Updates before the first activation are dropped. For example, name "libraryService" with
        // jsVar "folioMap" gives path "libraryService.folioMap", while a null or empty jsVar
        // leaves just the name.
        if (_active)
        {
            String path = getName();
            if (!Strings.isNullOrEmpty(jsVar))
            {
                path = path + "." + jsVar;
            }

            for (JsApiMediator mediator : _mediators)
            {
                mediator.sendJsonUpdate(json, path);
            }
        }
    }
}
