/*
 * Forwards folio property changes to the page as JSON. A subclass calls init once to create the
 * change handler. addFolioSignals and removeFolioSignals then attach and detach that one handler
 * on each folio's changed signal. Each dispatched batch becomes one JSON object keyed by property
 * name, which is passed to the subclass's sendFolioUpdate together with the folio. getFolioJson
 * builds the full snapshot of a folio that these updates refer to.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.signal.Signal;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The base of the services that show folios to the page. It follows the changes of the folios it
 * subscribes to and sends their changed properties.
 */
public abstract class FolioApiService extends JsApiService {

	/**
	 * Stays null until init runs, so init must come before any call to addFolioSignals.
	 */
	private Signal.Handler<List<PropertyChange<Folio>>> _folioChangedHandler = null;

	protected void init() {
		_folioChangedHandler = new Signal.Handler<List<PropertyChange<Folio>>>() {
			@Override
			public void onDispatch(List<PropertyChange<Folio>> changes) {
				// An empty batch sends nothing, which also keeps changes.get(0) below from
				// failing.
				if (changes.isEmpty()) return;
				try {
					final JSONObject json = new JSONObject();
					for (PropertyChange<Folio> change : changes) {
						// If a batch names the same property twice, the later value overwrites the
						// earlier one in the object.
						json.put(change.getPropertyName(), toJson(change.getNewValue()));
					}
					// The first change's source stands for the whole batch; all changes in it are
					// taken to come from that one folio.
					sendFolioUpdate(json, changes.get(0).getSource());
				} catch (JSONException e) {
					// A JSON failure is logged, and the whole batch is dropped with nothing sent.
					DpsLog.e(DpsLogCategory.JS_BRIDGE, e);
				}
			}
		};
	}

	private static Object toJson(Object value) {
		// JSONObject.NULL keeps the key present with a JSON null; putting a plain null would
		// remove the key instead.
		if (value == null) return JSONObject.NULL;
		// Dates go out as milliseconds since the epoch, a number the page can turn back into a
		// date.
		if (value instanceof java.util.Date) return ((java.util.Date) value).getTime();
		return value;
	}

	/**
	 * The folio as the page sees it.
	 */
	protected JSONObject getFolioJson(Folio folio) throws JSONException {
		// Gives null rather than an empty object when there is no folio.
		if (folio == null) return null;
		final JSONObject json = new JSONObject();
		// The id is put unwrapped, so a null id drops the key, unlike the wrapped fields below.
		json.put("id", folio.getId());
		json.put("title", toJson(folio.getMagazineTitle()));
		json.put("folioNumber", toJson(folio.getFolioNumber()));
		json.put("productId", toJson(folio.getProductId()));
		json.put("publicationDate", toJson(folio.getDate()));
		json.put("price", toJson(folio.getPrice()));
		json.put("entitlementType", toJson(folio.getEntitlementType()));
		json.put("isFree", folio.isFree());
		json.put("installed", folio.isInstalled());
		json.put("viewable", folio.isViewable());
		json.put("downloading", folio.isDownloading());
		return json;
	}

	protected void addFolioSignals(Folio folio) {
		// Null folios are ignored, both when adding and when removing the handler.
		if (folio != null) folio.getChangedSignal().add(_folioChangedHandler);
	}

	protected void removeFolioSignals(Folio folio) {
		if (folio != null) folio.getChangedSignal().remove(_folioChangedHandler);
	}

	/**
	 * Sends the changed properties of the folio.
	 */
	protected abstract void sendFolioUpdate(JSONObject folioJson, Folio folio) throws JSONException;
}
