/*
 * Supplies a Dagger binding for SignalingArrayList that is not a singleton, so each get() call
 * builds a new, empty list; it has no constructor arguments or fields to inject.
 */
package com.ey.eyreporting.android.signal.collection;

import dagger.internal.Binding;

import javax.inject.Provider;

public final class SignalingArrayList$$InjectAdapter extends Binding<SignalingArrayList> implements Provider<SignalingArrayList> {
  public SignalingArrayList$$InjectAdapter() {
    super("com.ey.eyreporting.android.signal.collection.SignalingArrayList<E>", "members/com.ey.eyreporting.android.signal.collection.SignalingArrayList", false, SignalingArrayList.class);
  }

  @Override public SignalingArrayList get() {
    SignalingArrayList result = new SignalingArrayList();
    return result;
  }
}
