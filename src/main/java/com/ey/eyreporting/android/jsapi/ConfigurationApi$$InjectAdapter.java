/*
 * Dagger binding for ConfigurationApi. attach resolves DeviceUtils, ExternalIntentHandler and the
 * JsApiService members binding. get calls the two-argument constructor with the results of the
 * first two bindings and then injects the inherited members. getDependencies reports the
 * constructor bindings separately from the members binding. The fields stay null until attach
 * runs, so get and injectMembers depend on it having been called.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.ey.eyreporting.android.jsapi.ConfigurationApi ConfigurationApi}.
 */
public final class ConfigurationApi$$InjectAdapter extends Binding<ConfigurationApi>
    implements MembersInjector<ConfigurationApi>, Provider<ConfigurationApi> {

  private Binding<DeviceUtils> deviceUtils;
  private Binding<ExternalIntentHandler> externalIntentHandler;

  private Binding<JsApiService> supertype;

  public ConfigurationApi$$InjectAdapter() {
    // false leaves the binding unscoped, matching the absence of @Singleton on ConfigurationApi,
    // so each get builds a new instance.
    super("com.ey.eyreporting.android.jsapi.ConfigurationApi", "members/com.ey.eyreporting.android.jsapi.ConfigurationApi", false, ConfigurationApi.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.DeviceUtils", ConfigurationApi.class);
    externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.ey.eyreporting.android.utils.ExternalIntentHandler", ConfigurationApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiService", ConfigurationApi.class, false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(externalIntentHandler);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ConfigurationApi get() {
    // The argument order must follow the constructor: device utilities first, intent handler
    // second.
    ConfigurationApi result = new ConfigurationApi(deviceUtils.get(), externalIntentHandler.get());
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(ConfigurationApi object) {
    supertype.injectMembers(object);
  }

}
