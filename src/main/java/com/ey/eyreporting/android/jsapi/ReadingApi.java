/*
 * Service that mirrors the folio currently open in the folio view into the page under
 * "readingService". First activation creates the change handler, then subscribes to the current
 * folio's signals and to the view model's current-folio change signal. When the current folio
 * changes, signals move to the new folio and its full JSON is sent. Changes within a folio go to
 * "readingService.currentFolio".
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.signal.ChangeSignalMessage;
import com.ey.eyreporting.android.signal.Signal;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class ReadingApi extends FolioApiService
{
    private FolioViewModel _folioViewModel;
    private Signal.Handler<ChangeSignalMessage<Folio>> _currentFolioChanged = null;

    @Inject
    public ReadingApi(FolioViewModel folioViewModel)
    {
        _folioViewModel = folioViewModel;
    }

    @Override
    public String getName()
    {
        return "readingService";
    }

    @Override
    protected JSONObject getInitJson()
    {
        // Returns {"path":"readingService","update":{"currentFolio":...}}, or null if building it
        // throws.
        JSONObject json = null;

        try
        {
            json = getFolioUpdateJson(getCurrentFolio());
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }

        return json;
    }

    @Override
    public JSONObject onActivate()
    {
        // Creates the handler before it is registered below.
        init();

        addFolioSignals(getCurrentFolio());
        _folioViewModel.getCurrentFolioChangedSignal().add(_currentFolioChanged);

        return super.onActivate();
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("update", folioJson);
        sendUpdate(json, "currentFolio");
    }

    @Override
    protected void init()
    {
        super.init();

        _currentFolioChanged = new Signal.Handler<ChangeSignalMessage<Folio>>()
        {
            @Override
            public void onDispatch(ChangeSignalMessage<Folio> message)
            {
                onCurrentFolioChanged(message.getOldValue(), message.getNewValue());
            }
        };
    }

    private Folio getCurrentFolio()
    {
        return _folioViewModel.getCurrentFolio();
    }

    private void onCurrentFolioChanged(Folio oldFolio, Folio newFolio)
    {
        // Signals from the old folio are dropped first so its changes stop reaching the page; when
        // the new folio is null, nothing is sent.
        removeFolioSignals(oldFolio);

        if (newFolio != null)
        {
            addFolioSignals(newFolio);

            try
            {
                // Sent with no jsVar, so the path is just "readingService", matching the path
                // already inside the JSON.
                sendUpdate(getFolioUpdateJson(newFolio));
            }
            catch (JSONException e)
            {
                DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            }
        }
    }

    private JSONObject getFolioUpdateJson(Folio folio) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("path", getName());

        JSONObject update = new JSONObject();
        update.put("currentFolio", getFolioJson(folio));
        json.put("update", update);

        return json;
    }
}
