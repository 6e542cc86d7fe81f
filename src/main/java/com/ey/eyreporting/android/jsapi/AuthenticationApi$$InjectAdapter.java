/*
 * Dagger binding for the AuthenticationApi singleton. attach resolves the AuthenticationProvider
 * binding and the JsApiService members binding. get constructs the API with the provider and then
 * fills the inherited fields through injectMembers, which delegates to that members binding.
 * attach has to run first, because get and injectMembers dereference the fields it sets.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.auth.AuthenticationProvider;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import javax.inject.Provider;

/**
 * A binding for {@link com.ey.eyreporting.android.jsapi.AuthenticationApi AuthenticationApi}.
 */
public final class AuthenticationApi$$InjectAdapter extends Binding<AuthenticationApi>
    implements MembersInjector<AuthenticationApi>, Provider<AuthenticationApi> {

  private Binding<AuthenticationProvider> authenticationProvider;

  private Binding<JsApiService> supertype;

  public AuthenticationApi$$InjectAdapter() {
    // Passing true registers the binding as a singleton, in line with the @Singleton on
    // AuthenticationApi.
    super("com.ey.eyreporting.android.jsapi.AuthenticationApi", "members/com.ey.eyreporting.android.jsapi.AuthenticationApi", true, AuthenticationApi.class);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.ey.eyreporting.android.auth.AuthenticationProvider", AuthenticationApi.class);
    // The members key injects only the fields declared by JsApiService; false and true are the
    // must-have-injections and library flags of requestBinding.
    supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiService", AuthenticationApi.class, false, true);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void getDependencies(java.util.Set<Binding<?>> getBindings, java.util.Set<Binding<?>> injectMembersBindings) {
    getBindings.add(authenticationProvider);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public AuthenticationApi get() {
    AuthenticationApi result = new AuthenticationApi(authenticationProvider.get());
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void injectMembers(AuthenticationApi object) {
    supertype.injectMembers(object);
  }

}
