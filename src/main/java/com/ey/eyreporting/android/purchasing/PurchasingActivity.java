/*
 * Extends DpsActivity and adds an injected PurchasingServiceFactory field, visible to code in this
 * package.
 */
package com.ey.eyreporting.android.purchasing;

import com.ey.eyreporting.android.utils.DpsActivity;

import javax.inject.Inject;

/**
 * The base of the activities that may sell folios, with the marketplace's store.
 */
public class PurchasingActivity extends DpsActivity {

	@Inject PurchasingServiceFactory _purchasingServiceFactory;
}
