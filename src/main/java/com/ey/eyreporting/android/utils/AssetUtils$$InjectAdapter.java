/*
 * Supplies the singleton AssetUtils through Dagger. Attach requests the Context binding, which is
 * the object's only constructor dependency, and get() passes that context to the constructor.
 */
package com.ey.eyreporting.android.utils;

import android.content.Context;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AssetUtils$$InjectAdapter extends Binding<AssetUtils> implements Provider<AssetUtils> {
  private Binding<Context> context;

  public AssetUtils$$InjectAdapter() {
    super("com.ey.eyreporting.android.utils.AssetUtils", "members/com.ey.eyreporting.android.utils.AssetUtils", true, AssetUtils.class);
  }

  @Override public void attach(Linker linker) {
    context = (Binding<Context>) linker.requestBinding("android.content.Context", AssetUtils.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(context);
  }

  @Override public AssetUtils get() {
    // Attach must have run first; otherwise the context binding is null and this line throws.
    AssetUtils result = new AssetUtils(context.get());
    return result;
  }
}
