/*
 * Reports device and network facts to JavaScript. The init message carries the device ID, OS
 * release, device name, purchasing availability and current connectivity. After onActivate, each
 * network change signal pushes an update with the new network type and online state.
 */
package com.ey.eyreporting.android.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.purchasing.PurchasingServiceFactory;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.NetworkType;
import com.ey.eyreporting.android.utils.NetworkUtils;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class DeviceApi extends JsApiService {

    PurchasingServiceFactory _purchasingServiceFactory;
    DeviceUtils _deviceUtils;
    NetworkUtils _networkUtils;

    @Inject
    DeviceApi(DeviceUtils deviceUtils, NetworkUtils networkUtils, PurchasingServiceFactory purchasingServiceFactory) {
        _deviceUtils = deviceUtils;
        _networkUtils = networkUtils;
        _purchasingServiceFactory = purchasingServiceFactory;
    }

    public String getName() {
        return "deviceService";
    }

    @Override
    protected JSONObject getInitJson() {

        JSONObject result = null;

        try {
            result = new JSONObject();
            JSONObject update = new JSONObject();

            result.put("path", getName());

            update.put("deviceId", _deviceUtils.getDeviceId());
            update.put("os", "Android " + Build.VERSION.RELEASE);
            update.put("deviceName", _deviceUtils.getDeviceName());
            // Purchasing counts as enabled exactly when the factory yields a non-null purchasing
            // service.
            update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
            update.put("isOnline", _networkUtils.isOnline());
            update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
            // The visitor ID reuses the device ID, so both keys hold the same value.
            update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
            result.put("update", update);
        } catch (JSONException e) {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            result = null;
        }

        return result;
    }

    private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

    @Override
    public JSONObject onActivate() {
        _networkChangeHandler = new Signal.Handler<NetworkInfo>() {
            @Override
            public void onDispatch(NetworkInfo updatedNetworkInfo) {
                JSONObject json = new JSONObject();
                JSONObject update = new JSONObject();

                // A null or disconnected NetworkInfo counts as offline and reports the UNKNOWN
                // network type. For example, a dispatch of null sends isOnline false, with
                // NetworkType.UNKNOWN's string as networkType.
                boolean connected = (updatedNetworkInfo != null && updatedNetworkInfo.isConnected());
                try {
                    update.put("networkType", connected ? NetworkType.getNetworkType(updatedNetworkInfo).toString() : NetworkType.UNKNOWN.toString());
                    update.put("isOnline", connected);
                    json.put("update", update);
                } catch (JSONException e) {
                    DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
                }

                // sendUpdate runs even after a JSONException, so the pushed update may be partial
                // or empty; the update never has a "path" key.
                sendUpdate(json);
            }
        };

        // Because the handler is registered here rather than in the constructor, network updates
        // start only once the service is activated.
        _networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

        return super.onActivate();
    }
}
