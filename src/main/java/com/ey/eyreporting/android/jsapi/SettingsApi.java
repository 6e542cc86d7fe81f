/*
 * Links the analytics tracker's enabled setting to JavaScript and lets JavaScript open the native
 * settings screen. getInitJson builds a snapshot of the tracker's current state. call dispatches
 * an incoming action on its "method" string. onActivate subscribes to the tracker's enabled
 * signal, so each later change is pushed through sendUpdate with the "analytics" label. Both
 * payloads carry path set to "settingsService" next to an update object.
 */
package com.ey.eyreporting.android.jsapi;

import android.app.Activity;
import android.content.Intent;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.settings.SettingsActivity;
import com.ey.eyreporting.android.signal.Signal;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingsApi extends JsApiService {

    private TrackerService _trackerService;
    /**
     * Holds the handler created in onActivate; it stays null until onActivate runs.
     */
    private Signal.Handler<Boolean> _changeHandler = null;

    @Inject public SettingsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    @Override
    public String getName() {
        return "settingsService";
    }

    @Override
    protected JSONObject getInitJson() {
        // The result nests as {path:"settingsService", update:{update:{isEnabled,
        // isSupported:true}}}. On a JSONException the method returns null rather than a partly
        // built object.
        JSONObject actionData = null;
        try {
            actionData = new JSONObject();
            JSONObject analyticsUpdate = new JSONObject();
            JSONObject update = new JSONObject();
            actionData.put("path", this.getName());
            update.put("isEnabled",_trackerService.getTrackerEnabled());
            update.put("isSupported",true);
            analyticsUpdate.put("update",update);
            actionData.put("update",analyticsUpdate);
        }
        catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            actionData = null;
        }
        return actionData;
    }


    @Override
    protected void call(JsApiAction action) {
        try {
            // getString throws JSONException when "method" is missing, which the catch below logs.
            // Any method name other than displaySettingsDialog only produces a warning.
            if (action.data.getString("method").equals("displaySettingsDialog")) {
                final Activity activity = MainApplication.getCurrentActivity();
                Intent intent = new Intent(activity, SettingsActivity.class);
                // REORDER_TO_FRONT brings an existing SettingsActivity instance forward instead of
                // starting a second copy on top of the stack.
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                activity.startActivityForResult(intent, 0);
            }
            else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE,
                         "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    @Override
    public JSONObject onActivate() {
        _changeHandler = new Signal.Handler<Boolean>() {
            @Override
            public void onDispatch(Boolean isEnabled) {
                JSONObject updateModel = new JSONObject();
                JSONObject update = new JSONObject();
                try {
                    // Change updates are one level shallower than the init payload: {path,
                    // update:{isEnabled}}, with no isSupported flag.
                    updateModel.put("path", getName());
                    update.put("isEnabled",isEnabled);
                    updateModel.put("update", update);
                    sendUpdate(updateModel, "analytics");
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }
            }
        };
        // The handler is added before the superclass's activation result is returned, so every
        // tracker change after this point is forwarded to JavaScript.
        _trackerService.getTrackerEnabledSignal().add(_changeHandler);
        return super.onActivate();
    }

}
