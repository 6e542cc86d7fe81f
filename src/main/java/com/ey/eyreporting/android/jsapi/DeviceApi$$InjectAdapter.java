/*
 * Dagger binding that provides the DeviceApi singleton. attach requests bindings for DeviceUtils,
 * NetworkUtils and PurchasingServiceFactory, plus the JsApiService members binding. get builds
 * DeviceApi from the three dependencies and then runs injectMembers, which hands the object to the
 * JsApiService members binding. getDependencies lists the three constructor bindings as
 * get-bindings and the supertype as a members binding. attach must come before get.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.purchasing.PurchasingServiceFactory;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.ey.eyreporting.android.jsapi.DeviceApi DeviceApi}.
 */
public final class DeviceApi$$InjectAdapter extends Binding<DeviceApi>
    implements MembersInjector<DeviceApi>, Provider<DeviceApi> {

  private Binding<DeviceUtils> deviceUtils;
  private Binding<NetworkUtils> networkUtils;
  private Binding<PurchasingServiceFactory> purchasingServiceFactory;

  private Binding<JsApiService> supertype;

  public DeviceApi$$InjectAdapter() {
    // true marks the binding as a singleton, mirroring the @Singleton on DeviceApi.
    super("com.ey.eyreporting.android.jsapi.DeviceApi", "members/com.ey.eyreporting.android.jsapi.DeviceApi", true, DeviceApi.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    deviceUtils = (Binding<DeviceUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.DeviceUtils", DeviceApi.class);
    networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.NetworkUtils", DeviceApi.class);
    purchasingServiceFactory = (Binding<PurchasingServiceFactory>) linker.requestBinding("com.ey.eyreporting.android.purchasing.PurchasingServiceFactory", DeviceApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiService", DeviceApi.class, false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
    getBindings.add(deviceUtils);
    getBindings.add(networkUtils);
    getBindings.add(purchasingServiceFactory);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DeviceApi get() {
    // Constructor arguments come first; the inherited JsApiService fields are set only afterwards
    // by injectMembers.
    DeviceApi result = new DeviceApi(deviceUtils.get(), networkUtils.get(), purchasingServiceFactory.get());
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(DeviceApi object) {
    supertype.injectMembers(object);
  }

}
