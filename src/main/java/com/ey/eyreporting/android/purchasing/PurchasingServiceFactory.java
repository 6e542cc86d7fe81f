/*
 * Maps the Marketplace setting to an enum value and keeps one AppStore for it.
 * getPurchasingService builds a new store only when none is held or the held one's marketplace
 * differs from the current setting, so a settings change takes effect on the next call. Being
 * synchronized, the method never builds two stores at once.
 */
package com.ey.eyreporting.android.purchasing;

import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.model.Marketplace;

import javax.inject.Inject;
import javax.inject.Singleton;

import standin.AppStore;

/**
 * Gives the app store of the marketplace that the settings name under "Marketplace".
 */
@Singleton
public class PurchasingServiceFactory {

	private final SettingsService _settingsService;
	private AppStore _store;

	@Inject
	public PurchasingServiceFactory(SettingsService settingsService) {
		_settingsService = settingsService;
	}

	public Marketplace getMarketplace() {
		final String name = _settingsService.getString("Marketplace");
		try {
			// A missing setting and a name matching no constant, such as a lower-case spelling,
			// both fall back to NONE.
			return name == null ? Marketplace.NONE : Marketplace.valueOf(name);
		} catch (IllegalArgumentException e) {
			return Marketplace.NONE;
		}
	}

	/**
	 * @return the store, or null when the marketplace is NONE
	 */
	public synchronized AppStore getPurchasingService() {
		final Marketplace marketplace = getMarketplace();
		// With NONE, any store already held is kept, though it is not returned.
		if (marketplace == Marketplace.NONE) return null;
		if (_store == null || _store.getMarketplace() != marketplace) _store = new AppStore(marketplace);
		return _store;
	}
}
