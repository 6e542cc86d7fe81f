/*
 * Supplies the singleton ActivityLifecycleService through Dagger. Attach requests the
 * MainApplication and SignalFactory bindings from the linker. getDependencies reports both of
 * them, and get() passes their instances to the service's constructor. Attach must therefore run
 * before get().
 */
package com.ey.eyreporting.android.utils;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActivityLifecycleService$$InjectAdapter extends Binding<ActivityLifecycleService> implements Provider<ActivityLifecycleService> {
  private Binding<MainApplication> app;
  private Binding<SignalFactory> signalFactory;

  public ActivityLifecycleService$$InjectAdapter() {
    super("com.ey.eyreporting.android.utils.ActivityLifecycleService", "members/com.ey.eyreporting.android.utils.ActivityLifecycleService", true, ActivityLifecycleService.class);
  }

  @Override public void attach(Linker linker) {
    app = (Binding<MainApplication>) linker.requestBinding("com.ey.eyreporting.android.MainApplication", ActivityLifecycleService.class);
    signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ey.eyreporting.android.signal.SignalFactory", ActivityLifecycleService.class);
  }

  /**
   * Both bindings go into getBindings rather than injectMembersBindings because they are
   * constructor arguments, not injected fields.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    getBindings.add(app);
    getBindings.add(signalFactory);
  }

  @Override public ActivityLifecycleService get() {
    ActivityLifecycleService result = new ActivityLifecycleService(app.get(), signalFactory.get());
    return result;
  }
}
