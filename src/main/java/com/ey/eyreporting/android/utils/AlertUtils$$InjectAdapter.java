/*
 * Supplies the singleton AlertUtils through Dagger using field injection. The no-argument
 * constructor builds the object, and injectMembers then sets its preferences, network and thread
 * helper fields from bindings that attach requested. get() combines both steps, and injectMembers
 * can also fill an instance that was created elsewhere.
 */
package com.ey.eyreporting.android.utils;

import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AlertUtils$$InjectAdapter extends Binding<AlertUtils> implements MembersInjector<AlertUtils>, Provider<AlertUtils> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<ThreadUtils> _threadUtils;

  public AlertUtils$$InjectAdapter() {
    super("com.ey.eyreporting.android.utils.AlertUtils", "members/com.ey.eyreporting.android.utils.AlertUtils", true, AlertUtils.class);
  }

  @Override public void attach(Linker linker) {
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.ey.eyreporting.android.utils.PreferencesService", AlertUtils.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.NetworkUtils", AlertUtils.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.ThreadUtils", AlertUtils.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The three bindings go into injectMembersBindings because they fill fields after
    // construction; there are no constructor dependencies.
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_threadUtils);
  }

  @Override public AlertUtils get() {
    AlertUtils result = new AlertUtils();
    // This call must follow construction: without it the three fields stay null, and the
    // metered-connection warning would throw on its first read of the preferences service.
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(AlertUtils object) {
    object._preferencesService = _preferencesService.get();
    object._networkUtils = _networkUtils.get();
    object._threadUtils = _threadUtils.get();
  }
}
