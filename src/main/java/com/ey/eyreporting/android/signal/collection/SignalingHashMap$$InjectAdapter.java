/*
 * Supplies a Dagger binding for SignalingHashMap that is not a singleton, so each get() call
 * builds a new, empty map; it has no constructor arguments or fields to inject.
 */
package com.ey.eyreporting.android.signal.collection;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class SignalingHashMap$$InjectAdapter extends Binding<SignalingHashMap> implements Provider<SignalingHashMap> {
  public SignalingHashMap$$InjectAdapter() {
    super("com.ey.eyreporting.android.signal.collection.SignalingHashMap<K, V>", "members/com.ey.eyreporting.android.signal.collection.SignalingHashMap", false, SignalingHashMap.class);
  }

  @Override public SignalingHashMap get() {
    SignalingHashMap result = new SignalingHashMap();
    return result;
  }
}
