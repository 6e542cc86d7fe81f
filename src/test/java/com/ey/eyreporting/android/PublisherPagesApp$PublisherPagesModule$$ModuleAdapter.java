package com.ey.eyreporting.android;

import com.ey.eyreporting.android.utils.AssetUtils;

import dagger.internal.Binding;
import dagger.internal.ModuleAdapter;

import java.util.Map;

/**
 * Dagger's adapter for PublisherPagesModule: it overrides the one AssetUtils binding.
 */
public final class PublisherPagesApp$PublisherPagesModule$$ModuleAdapter extends ModuleAdapter<PublisherPagesApp.PublisherPagesModule> {

	public PublisherPagesApp$PublisherPagesModule$$ModuleAdapter() {
		super(new String[0], new Class<?>[0], true, new Class<?>[0], false, true);
	}

	@Override
	public void getBindings(Map<String, Binding<?>> bindings) {
		bindings.put("com.ey.eyreporting.android.utils.AssetUtils", new Binding<AssetUtils>("com.ey.eyreporting.android.utils.AssetUtils", null, true, "PublisherPagesModule") {
			@Override
			public AssetUtils get() {
				return module.provideAssetUtils(MainApplication.getAppContext());
			}
		});
	}
}
