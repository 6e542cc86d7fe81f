/*
 * Fills SignalingArrayList's static signal factory: attach asks the linker for the SignalFactory
 * binding, and inject stores its instance. Attach must run before inject, and both must run before
 * any list is built, because the list's signal fields are created from that factory.
 */
package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.SignalFactory;

import dagger.internal.Binding;
import dagger.internal.Linker;
import dagger.internal.StaticInjection;

public final class SignalingArrayList$$StaticInjection extends StaticInjection {
  private Binding<SignalFactory> _signalFactory;
  @Override public void attach(Linker linker) {
    _signalFactory = (Binding<SignalFactory>) linker.requestBinding("com.ey.eyreporting.android.signal.SignalFactory", SignalingArrayList.class);
  }

  @Override public void inject() {
    SignalingArrayList._signalFactory = _signalFactory.get();
  }
}
