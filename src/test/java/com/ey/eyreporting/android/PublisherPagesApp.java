/*
 * Replaces the app's module list with ApplicationModule plus PublisherPagesModule, whose
 * AssetUtils answers the two availability checks from the static flags. The flags are read on
 * every call, so they must hold the wanted values before anything asks for them.
 */
package com.ey.eyreporting.android;

import android.content.Context;

import com.ey.eyreporting.android.utils.AssetUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The app as a publisher ships it with its HTML library page and its entitlement banner. Those pages
 * are built into the resource package, which holds none, so their presence is given here.
 */
public class PublisherPagesApp extends FreshProcessApp {

	// Which pages the publisher ships; tests set both before the activity starts.
	public static boolean htmlLibrary;
	/**
	 * Static, so every AssetUtils made by the module sees the same value.
	 */
	public static boolean banner;

	@Override
	protected List<Object> getModules() {
		// Works only because PublisherPagesModule's binding overrides ApplicationModule's
		// AssetUtils binding instead of clashing with it.
		return Arrays.<Object>asList(new ApplicationModule(this), new PublisherPagesModule());
	}

	/** Overrides the AssetUtils binding of ApplicationModule. */
	public static class PublisherPagesModule {
		AssetUtils provideAssetUtils(Context context) {
			return new AssetUtils(context) {
				@Override
				public boolean isHtmlLibraryAvailable() {
					return htmlLibrary;
				}

				@Override
				public boolean evaluateBannerAvailability() {
					return banner;
				}
			};
		}
	}
}
