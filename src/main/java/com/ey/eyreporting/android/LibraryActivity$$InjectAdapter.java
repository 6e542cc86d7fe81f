/*
 * Dagger binding for LibraryActivity that links eight service bindings plus a members binding for
 * the PurchasingActivity supertype. get constructs the activity and calls injectMembers, which
 * sets this class's fields and then delegates to the supertype binding so inherited fields are
 * filled too. getDependencies reports all nine bindings as member-injection dependencies. attach
 * must have run before get or injectMembers, because the binding fields start out null.
 */
package com.ey.eyreporting.android;

import com.ey.eyreporting.android.auth.AuthProgressDialogFactory;
import com.ey.eyreporting.android.auth.AuthenticationHandlerFactory;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.purchasing.PurchasingActivity;
import com.ey.eyreporting.android.utils.AssetUtils;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.ey.eyreporting.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates LibraryActivity instances and injects their
 * members, including those of the PurchasingActivity supertype.
 */
public final class LibraryActivity$$InjectAdapter extends Binding<LibraryActivity>
    implements MembersInjector<LibraryActivity>, Provider<LibraryActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<LibraryModel> _libraryModel;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<AuthenticationHandlerFactory> _authenticationHandlerFactory;
  private Binding<AuthProgressDialogFactory> _authProgressDialogFactory;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<SettingsService> _settingsService;
  private Binding<AssetUtils> _assetUtils;
  /**
   * A members-only binding for the superclass: it injects PurchasingActivity's own fields and is
   * not used to create objects.
   */
  private Binding<PurchasingActivity> supertype;

  public LibraryActivity$$InjectAdapter() {
    // The false flag leaves this binding unscoped; get itself always constructs a new
    // LibraryActivity.
    super("com.ey.eyreporting.android.LibraryActivity", "members/com.ey.eyreporting.android.LibraryActivity", false, LibraryActivity.class);
  }

  /**
   * Links to dependencies in the dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is a fully qualified class name, with LibraryActivity passed as the object
    // requiring the binding.
    _deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.DeviceUtils", LibraryActivity.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel", LibraryActivity.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.ey.eyreporting.android.utils.ExternalIntentHandler", LibraryActivity.class);
    _authenticationHandlerFactory = (Binding<AuthenticationHandlerFactory>) linker.requestBinding("com.ey.eyreporting.android.auth.AuthenticationHandlerFactory", LibraryActivity.class);
    _authProgressDialogFactory = (Binding<AuthProgressDialogFactory>) linker.requestBinding("com.ey.eyreporting.android.auth.AuthProgressDialogFactory", LibraryActivity.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.NetworkUtils", LibraryActivity.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService", LibraryActivity.class);
    _assetUtils = (Binding<AssetUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.AssetUtils", LibraryActivity.class);
    // The members/ key asks only for member injection of the superclass, not for a way to
    // construct it.
    supertype = (Binding<PurchasingActivity>) linker.requestBinding("members/com.ey.eyreporting.android.purchasing.PurchasingActivity", LibraryActivity.class, false, true);
  }

  /**
   * Adds the member-injection dependencies of this type to {@code injectMembersBindings}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_authenticationHandlerFactory);
    injectMembersBindings.add(_authProgressDialogFactory);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_assetUtils);
    // Listing the supertype makes the superclass's injected fields part of this activity's
    // dependency set.
    injectMembersBindings.add(supertype);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public LibraryActivity get() {
    LibraryActivity result = new LibraryActivity();
    // LibraryActivity's constructor also injects itself from the application graph, so an instance
    // built here goes through injection twice.
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(LibraryActivity object) {
    // Fields are assigned directly, which works because LibraryActivity declares them with package
    // access.
    object._deviceUtils = _deviceUtils.get();
    object._libraryModel = _libraryModel.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._authenticationHandlerFactory = _authenticationHandlerFactory.get();
    object._authProgressDialogFactory = _authProgressDialogFactory.get();
    object._networkUtils = _networkUtils.get();
    object._settingsService = _settingsService.get();
    object._assetUtils = _assetUtils.get();
    // This runs after this class's fields are set, so the superclass's fields are filled last.
    supertype.injectMembers(object);
  }
}
