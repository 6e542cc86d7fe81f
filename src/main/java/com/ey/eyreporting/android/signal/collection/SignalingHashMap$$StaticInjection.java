/*
 * Fills SignalingHashMap's static signal factory: attach asks the linker for the SignalFactory
 * binding, and inject stores its instance. Attach must run first, and both must run before any map
 * is built, because the map's signal fields call the factory.
 */
package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class SignalingHashMap$$StaticInjection extends StaticInjection {
  private Binding<SignalFactory> _signalFactory;
  @Override public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ey.eyreporting.android.signal.SignalFactory", SignalingHashMap.class);
  }

  @Override public void inject() {
    SignalingHashMap._signalFactory = _signalFactory.get();
  }
}
