/*
 * Bridges analytics requests from JavaScript into TrackerService. The JavaScript side receives an
 * init message carrying only its path. Each later action is routed by call, according to its
 * "method" field, to a purchase-start, purchase-complete or custom-event tracking call, with every
 * event field read from the action's event.variables object. getCustomEventType maps custom event
 * names to one of ten TrackEventType values before tracking.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.analytics.PurchaseType;
import com.ey.eyreporting.android.analytics.TrackEventType;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class AnalyticsApi extends JsApiService {
    /**
     * TrackerService that receives every tracking call; it is set once by the injecting
     * constructor.
     */
    TrackerService _trackerService;

    @Inject
    AnalyticsApi(TrackerService trackerService) {
        _trackerService = trackerService;
    }

    /**
     * Path under which this service is addressed; getInitJson sends it back to JavaScript as
     * "path".
     */
    public String getName() {
        return "analyticsService";
    }

    @Override
    protected JSONObject getInitJson() {
        JSONObject result = null;

        try {
            result = new JSONObject();
            result.put("path", getName());
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            // On a JSON failure the method returns null rather than a partial object.
            result = null;
        }

        return result;
    }

    @Override
    protected void call(JsApiAction action) {
        try {
            // getString and getJSONObject throw when the key is missing. An action lacking
            // "method", "event" or "event.variables" therefore lands in the catch and logs the
            // "Method not found" warning, even when its method is unsupported. The
            // unsupported-method branch is reached only when all three are present.
            String method = action.data.getString("method");
            JSONObject event = action.data.getJSONObject("event");
            JSONObject variables = event.getJSONObject("variables");

            if (method.equals("trackPurchaseStart")) {
                // optString yields "" for absent keys, so missing variables are tracked as empty
                // strings instead of failing. Purchase start sends "" in the price slot.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_START,
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), "",
                        variables.optString("folioManifestId"), "", null, null,
                        variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"),
                        variables.optString("customVariable1"), variables.optString("customVariable2"),
                        variables.optString("customVariable3"), variables.optString("customVariable4"),
                        variables.optString("customVariable5"), variables.optString("customVariable6"),
                        variables.optString("customVariable7"), variables.optString("customVariable8"),
                        variables.optString("customVariable9"), variables.optString("customVariable10"));
            }
            else if (method.equals("trackPurchaseComplete")) {
                // Same argument layout as purchase start, except that the price slot carries the
                // purchasePrice variable.
                _trackerService.trackFolioPurchaseExtra(TrackEventType.FOLIO_PURCHASE_COMPLETE,
                        PurchaseType.fromString(variables.optString("entitlementCategory")),
                        variables.optString("productId"), "",
                        variables.optString("folioManifestId"), variables.optString("purchasePrice"), null, null,
                        variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"),
                        variables.optString("customVariable1"), variables.optString("customVariable2"),
                        variables.optString("customVariable3"), variables.optString("customVariable4"),
                        variables.optString("customVariable5"), variables.optString("customVariable6"),
                        variables.optString("customVariable7"), variables.optString("customVariable8"),
                        variables.optString("customVariable9"), variables.optString("customVariable10"));
            }
            else if (method.equals("trackCustomEvent")) {
                // optString never returns null here; a missing analyticsEvent becomes "", which
                // getCustomEventType maps to null.
                String eventName = event.optString("analyticsEvent");
                TrackEventType eventType = getCustomEventType(eventName);

                // Unknown names such as "customEvent11" map to null, and the action is dropped
                // without any log, unlike unsupported methods.
                if(eventType != null) {
                    _trackerService.trackCustom(eventType,
                            variables.optString("productId"), variables.optString("folioManifestId"), variables.optString("purchasePrice"),
                            variables.optString("screenId"), variables.optString("stackId"), variables.optString("stackTitle"),
                            variables.optString("customVariable1"), variables.optString("customVariable2"),
                            variables.optString("customVariable3"), variables.optString("customVariable4"),
                            variables.optString("customVariable5"), variables.optString("customVariable6"),
                            variables.optString("customVariable7"), variables.optString("customVariable8"),
                            variables.optString("customVariable9"), variables.optString("customVariable10"));
                }
            }
            else {
                DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
            }
        } catch (JSONException e) {
            DpsLog.w(DpsLogCategory.JS_BRIDGE, e, "Method not found on call action");
        }
    }

    /**
     * Matches "customEvent1" through "customEvent10" exactly and case-sensitively to CUSTOM_EVENT1
     * through CUSTOM_EVENT10. For example, "customEvent3" gives CUSTOM_EVENT3, while
     * "CustomEvent3" or null gives null.
     */
    private TrackEventType getCustomEventType(String eventName) {
        TrackEventType eventType = null;

        if(eventName != null) {
            if (eventName.equals("customEvent1"))
                eventType = TrackEventType.CUSTOM_EVENT1;
            else if (eventName.equals("customEvent2"))
                eventType = TrackEventType.CUSTOM_EVENT2;
            else if (eventName.equals("customEvent3"))
                eventType = TrackEventType.CUSTOM_EVENT3;
            else if (eventName.equals("customEvent4"))
                eventType = TrackEventType.CUSTOM_EVENT4;
            else if (eventName.equals("customEvent5"))
                eventType = TrackEventType.CUSTOM_EVENT5;
            else if (eventName.equals("customEvent6"))
                eventType = TrackEventType.CUSTOM_EVENT6;
            else if (eventName.equals("customEvent7"))
                eventType = TrackEventType.CUSTOM_EVENT7;
            else if (eventName.equals("customEvent8"))
                eventType = TrackEventType.CUSTOM_EVENT8;
            else if (eventName.equals("customEvent9"))
                eventType = TrackEventType.CUSTOM_EVENT9;
            else if (eventName.equals("customEvent10"))
                eventType = TrackEventType.CUSTOM_EVENT10;
        }

        // null means no known custom event, and call then skips tracking.
        return eventType;
    }
}
