/*
 * Dagger binding that builds the AnalyticsApi singleton. attach looks up the TrackerService
 * binding and the members binding of JsApiService. get passes the tracker into the constructor and
 * then runs member injection, and injectMembers forwards to the JsApiService members binding.
 * attach must run before get or injectMembers, because both read the fields it fills.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.ey.eyreporting.android.jsapi.AnalyticsApi AnalyticsApi}.
 */
public final class AnalyticsApi$$InjectAdapter extends Binding<AnalyticsApi>
    implements MembersInjector<AnalyticsApi>, Provider<AnalyticsApi> {

  private Binding<TrackerService> _trackerService;

  private Binding<JsApiService> supertype;

  public AnalyticsApi$$InjectAdapter() {
    // The true argument marks the binding as singleton-scoped, matching the @Singleton on
    // AnalyticsApi.
    super("com.ey.eyreporting.android.jsapi.AnalyticsApi", "members/com.ey.eyreporting.android.jsapi.AnalyticsApi", true, AnalyticsApi.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.ey.eyreporting.android.analytics.TrackerService", AnalyticsApi.class);
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiService", AnalyticsApi.class, false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
    getBindings.add(_trackerService);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AnalyticsApi get() {
    // Constructor dependencies come first; the inherited JsApiService fields are filled only
    // afterwards by injectMembers.
    AnalyticsApi result = new AnalyticsApi(_trackerService.get());
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(AnalyticsApi object) {
    supertype.injectMembers(object);
  }

}
