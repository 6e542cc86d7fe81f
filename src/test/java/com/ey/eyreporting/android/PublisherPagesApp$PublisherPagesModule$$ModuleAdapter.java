/*
 * Registers PublisherPagesModule with Dagger through a hand-written module adapter. getBindings
 * contributes a single provides binding, keyed by the AssetUtils class name, which calls the
 * module's provideAssetUtils with the application context. The adapter sits in the module's
 * package so that it can call the package-private provide method.
 */
package com.ey.eyreporting.android;

import com.ey.eyreporting.android.utils.AssetUtils;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

/**
 * Dagger's adapter for PublisherPagesModule: it overrides the one AssetUtils binding.
 */
public final class PublisherPagesApp$PublisherPagesModule$$ModuleAdapter extends ModuleAdapter<PublisherPagesApp.PublisherPagesModule> {

	public PublisherPagesApp$PublisherPagesModule$$ModuleAdapter() {
		// In order: no injectable types, no static injections, overrides true, no includes,
		// complete false, library true.
		super(PublisherPagesApp.PublisherPagesModule.class, new String[0], new Class<?>[0], true, new Class<?>[0], false, true);
	}

	@Override
	public void getBindings(BindingsGroup bindings, final PublisherPagesApp.PublisherPagesModule module) {
		// The true argument marks the binding as a singleton, so one AssetUtils is shared across
		// the graph.
		bindings.contributeProvidesBinding("com.ey.eyreporting.android.utils.AssetUtils", new ProvidesBinding<AssetUtils>("com.ey.eyreporting.android.utils.AssetUtils", true, "PublisherPagesModule", "provideAssetUtils") {
			@Override
			public AssetUtils get() {
				return module.provideAssetUtils(MainApplication.getAppContext());
			}
		});
	}
}
