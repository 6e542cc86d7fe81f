/*
 * Turns app events into named string maps and hands them to AnalyticsService.track, gated on the
 * user's stored opt-in. Each track method builds an insertion-ordered map; the shared helper fills
 * in the common product and stack fields and numbers the extras. send drops the event unless
 * tracking is enabled at that moment. Changing the preference fires a signal, so listeners can
 * react to an opt-in or opt-out.
 */
package com.ey.eyreporting.android.analytics;

import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.foliomodel.parser.OverlayType;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.PreferencesService;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import standin.AnalyticsService;

/**
 * Sends the usage events to the analytics service while the user has tracking enabled.
 */
@Singleton
public class TrackerService {

	private final PreferencesService _preferencesService;
	/**
	 * Dispatches the new opt-in value. Only setTrackerEnabled fires it, and only when the stored
	 * value changes or was never set.
	 */
	private final SignalFactory.SignalImpl<Boolean> _trackerEnabledSignal;

	@Inject
	public TrackerService(PreferencesService preferencesService, SignalFactory signalFactory) {
		_preferencesService = preferencesService;
		_trackerEnabledSignal = signalFactory.createSignal();
	}

	/**
	 * The user's answer, stored under the usage-tracking preference; off until the user opts in.
	 */
	public boolean getTrackerEnabled() {
		return _preferencesService.getBoolean(R.string.usr_pref_usage_tracking_enabled, false);
	}

	public void setTrackerEnabled(boolean enabled) {
		// Reads the stored value without a default, so null means the user has never answered. In
		// that case even storing false dispatches.
		final Boolean previous = _preferencesService.getBoolean(R.string.usr_pref_usage_tracking_enabled);
		_preferencesService.setBoolean(R.string.usr_pref_usage_tracking_enabled, enabled);
		if (previous == null || previous != enabled) _trackerEnabledSignal.dispatch(enabled);
	}

	public Signal<Boolean> getTrackerEnabledSignal() {
		return _trackerEnabledSignal;
	}

	public void trackFolioPurchaseExtra(TrackEventType type, PurchaseType purchaseType, String productId, String folioId,
			String folioManifestId, String purchasePrice, String currency, String storeId, String screenId, String stackId,
			String stackTitle, String... customVariables) {
		// The purchase fields are added after the common ones, so they come later in the map's
		// order. A null purchase type is stored as a null value.
		final Map<String, String> variables = variables(productId, folioManifestId, purchasePrice, screenId, stackId, stackTitle, customVariables);
		variables.put("purchaseType", purchaseType == null ? null : purchaseType.name());
		variables.put("folioId", folioId);
		variables.put("currency", currency);
		variables.put("storeId", storeId);
		send(type, variables);
	}

	public void trackCustom(TrackEventType type, String productId, String folioManifestId, String purchasePrice,
			String screenId, String stackId, String stackTitle, String... customVariables) {
		send(type, variables(productId, folioManifestId, purchasePrice, screenId, stackId, stackTitle, customVariables));
	}

	public void trackFolioOverlayStartedAtCurrentPosition(String overlayId, OverlayType overlayType) {
		final Map<String, String> variables = new LinkedHashMap<String, String>();
		variables.put("overlayId", overlayId);
		// String.valueOf turns a null type into the text "null" rather than leaving the key out.
		variables.put("overlayType", String.valueOf(overlayType));
		send(TrackEventType.OVERLAY_STARTED, variables);
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType) {
		final Map<String, String> variables = new LinkedHashMap<String, String>();
		variables.put("url", url);
		variables.put("destination", String.valueOf(destination));
		variables.put("overlayId", overlayId);
		variables.put("overlayType", String.valueOf(overlayType));
		send(TrackEventType.URL_CLICKED, variables);
	}

	private static Map<String, String> variables(String productId, String folioManifestId, String purchasePrice,
			String screenId, String stackId, String stackTitle, String... customVariables) {
		final Map<String, String> variables = new LinkedHashMap<String, String>();
		variables.put("productId", productId);
		variables.put("folioManifestId", folioManifestId);
		variables.put("purchasePrice", purchasePrice);
		variables.put("screenId", screenId);
		variables.put("stackId", stackId);
		variables.put("stackTitle", stackTitle);
		// Extras are numbered from 1 in argument order: the two extras "a" and "b" become
		// customVariable1=a and customVariable2=b.
		for (int i = 0; i < customVariables.length; i++) {
			variables.put("customVariable" + (i + 1), customVariables[i]);
		}
		return variables;
	}

	private void send(TrackEventType type, Map<String, String> variables) {
		// The preference is read on every event, so opting out stops events at once, with no
		// listener involved.
		if (getTrackerEnabled()) AnalyticsService.track(type.name(), variables);
	}
}
