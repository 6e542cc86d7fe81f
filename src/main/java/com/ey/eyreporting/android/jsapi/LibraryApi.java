/*
 * Library service that mirrors the library's folio map into the page under "libraryService". On
 * first activation it creates its signal handlers, subscribes to additions and removals on the
 * model's folio map and to each existing folio's signals, then returns the full folio list as init
 * JSON. Afterwards, added folios are pushed as an "add" list, removed ones as a "remove" list of
 * ids, and single-folio changes as updates addressed to that folio's entry.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.collection.SignalingMap;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class LibraryApi extends FolioApiService
{
    private Signal.Handler<List<Folio>> _folioRemovedHandler = null;
    private Signal.Handler<List<Folio>> _folioAddedHandler = null;
    private LibraryModel _libraryModel = null;

    @Inject
    LibraryApi(LibraryModel libraryModel)
    {
        _libraryModel = libraryModel;
    }

    @Override
    public String getName()
    {
        return "libraryService";
    }

    @Override
    public JSONObject onActivate()
    {
        // Must come before the subscriptions below, or null handlers would be added to the
        // signals.
        init();

        SignalingMap<String,Folio> folios = _libraryModel.getFolios();
        if( folios != null )
        {
            folios.getAddSignal().add(_folioAddedHandler);
            folios.getRemoveSignal().add(_folioRemovedHandler);

            for (Folio f: folios.values())
            {
                addFolioSignals(f);
            }
        }

        return super.onActivate();
    }

    @Override
    protected JSONObject getInitJson()
    {
        // The result has the shape {"path":"libraryService","update":{"folioMap":[...]}}. With no
        // folio map the array is empty, and on a JSONException null is returned, which the
        // mediator leaves out of its init message.
        JSONObject json = null;

        try
        {
            json = new JSONObject();
            json.put("path", getName());
            JSONObject update = new JSONObject();

            JSONArray folioMapJson = new JSONArray();
            SignalingMap<String, Folio> libraryFolios = _libraryModel.getFolios();
            // Iterates the map returned by clone() rather than the live SignalingMap.
            Map<String, Folio> folios = libraryFolios != null ? libraryFolios.clone() : null;
            if (folios != null)
            {
                for (Folio folio : folios.values())
                {
                    folioMapJson.put(getFolioJson(folio));
                }
            }

            update.put("folioMap", folioMapJson);
            json.put("update", update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
            json = null;
        }

        return json;
    }

    @Override
    protected void init()
    {
        super.init();

        _folioAddedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> folios)
            {
                onFolioAdded(folios);
            }
        };

        _folioRemovedHandler = new Signal.Handler<List<Folio>>()
        {
            @Override
            public void onDispatch(List<Folio> folios)
            {
                onFolioRemoved(folios);
            }
        };
    }

    @Override
    protected void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException
    {
        JSONObject json = new JSONObject();
        json.put("update", folioJson);
        // A folio with id "f1" is addressed as "libraryService.folioMap['f1']" once sendUpdate
        // prefixes the service name.
        sendUpdate(json, "folioMap['" + folio.getId() + "']");
    }

    private void sendFolioMapUpdate(JSONObject json) throws JSONException
    {
        sendUpdate(json, "folioMap");
    }

    private void onFolioAdded(List<Folio> folios)
    {
        try
        {
            JSONObject update = new JSONObject();
            JSONArray json = new JSONArray();
            // Each new folio is subscribed to before its JSON is added; a JSONException part-way
            // drops the whole message, though folios already processed stay subscribed.
            for (Folio folio : folios)
            {
                addFolioSignals(folio);
                json.put(getFolioJson(folio));
            }
            update.put("add", json);

            sendFolioMapUpdate(update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }

    private void onFolioRemoved(List<Folio> folios)
    {
        try
        {
            JSONObject update = new JSONObject();
            JSONArray json = new JSONArray();
            // Only ids are sent for removals, e.g. {"remove":["f1","f2"]} at path
            // "libraryService.folioMap".
            for (Folio folio : folios)
            {
                removeFolioSignals(folio);
                json.put(folio.getId());
            }
            update.put("remove", json);

            sendFolioMapUpdate(update);
        }
        catch (JSONException e)
        {
            DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
        }
    }
}
