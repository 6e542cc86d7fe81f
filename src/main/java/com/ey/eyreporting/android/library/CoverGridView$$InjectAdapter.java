package com.ey.eyreporting.android.library;

import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.utils.AssetUtils;
import com.ey.eyreporting.android.utils.DeviceUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of injectable members.
 */
public final class CoverGridView$$InjectAdapter extends Binding<CoverGridView>
      implements MembersInjector<CoverGridView> {
   private Binding<DeviceUtils> _deviceUtils;
   private Binding<SettingsService> _settingsService;
   private Binding<LibraryModel> _libraryModel;
   private Binding<AssetUtils> _assetUtils;

   public CoverGridView$$InjectAdapter() {
      // Members-only adapter: the view is constructed by layout inflation, and this adapter only
      // fills in its fields.
      super(null, "members/com.ey.eyreporting.android.library.CoverGridView", false, CoverGridView.class);
   }

   /**
    * Used internally to link bindings/providers together at run time
    * according to their dependency graph.
    */
   @Override public void attach(Linker linker) {
      // Keys are fully qualified class names as strings, so they must be updated if these classes
      // are moved.
      _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ey.eyreporting.android.utils.DeviceUtils", CoverGridView.class);
      _settingsService = (Binding<SettingsService>)linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService", CoverGridView.class);
      _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel", CoverGridView.class);
      _assetUtils = (Binding<AssetUtils>)linker.requestBinding("com.ey.eyreporting.android.utils.AssetUtils", CoverGridView.class);
   }

   /**
    * Register the types supplied members may be injected into. Subclasses
    * of {@code Binding} should override this method.
    */
   @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // No supertype binding is requested, so no class above CoverGridView has fields injected.
      injectMembersBindings.add(_deviceUtils);
      injectMembersBindings.add(_settingsService);
      injectMembersBindings.add(_libraryModel);
      injectMembersBindings.add(_assetUtils);
   }

   /**
    * Inject members onto {@code t}. This may only be called after
    * {@link #attach} has been invoked. Implementations of this method
    * should be try-free.
    */
   @Override public void injectMembers(CoverGridView t) {
      // These fields are package-private so this adapter, in the same package, can assign them.
      // The constructor runs this inject call before reading any of them.
      t._deviceUtils = _deviceUtils.get();
      t._settingsService = _settingsService.get();
      t._libraryModel = _libraryModel.get();
      t._assetUtils = _assetUtils.get();
   }
}
