/*
 * An injectable singleton subclass of EntitlementService that adds nothing. It passes its
 * settings, parsers and signal factory straight to the parent, so it behaves exactly as the parent
 * does.
 */
package com.ey.eyreporting.android.distribution;

import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.entitlement.DirectEntitlementParser;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.entitlement.EntitlementXmlParser;
import com.ey.eyreporting.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The authentication provider when the settings say isAdobeContentViewer. It signs in to the same
 * entitlement server.
 */
@Singleton
public class DistributionService extends EntitlementService {

	@Inject
	public DistributionService(SettingsService settingsService, EntitlementXmlParser entitlementParser,
			DirectEntitlementParser signInParser, SignalFactory signalFactory) {
		super(settingsService, entitlementParser, signInParser, signalFactory);
	}
}
