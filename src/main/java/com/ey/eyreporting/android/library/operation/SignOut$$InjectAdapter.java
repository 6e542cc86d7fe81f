/*
 * Dagger 1 binding for SignOut that builds the object and fills its injected fields. The linker
 * first calls attach, which looks up one binding for each field and one members binding for
 * Operation. getDependencies then reports those bindings, and get or injectMembers read values
 * from them. The fields are assigned only in attach, so get and injectMembers need attach to have
 * run first.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.utils.NetworkUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.internal.Binding<SignOut>} implementation which:
 * <ul>
 *     <li>Creates instances of {@code SignOut}
 *     <li>Injects fields annotated {@code @Inject}
 *     <li>Injects the supertype's members
 * </ul>
 * <p>Also implements {@code MembersInjector<SignOut>} and
 * {@code Provider<SignOut>}.</p>
 */
public final class SignOut$$InjectAdapter extends Binding<SignOut> implements MembersInjector<SignOut>, Provider<SignOut> {
  /**
   * Assigned in attach and null until then; each get() on it gives the value stored into the
   * matching SignOut field.
   */
  private Binding<AuthenticationProvider> _authenticationProvider;
  private Binding<EntitlementService> _entitlementService;
  private Binding<LibraryModel> _libraryModel;
  private Binding<NetworkUtils> _networkUtils;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<SettingsService> _settingsService;
  /**
   * Members-injection binding for the Operation superclass, so that Operation's own injected
   * fields are also filled on a SignOut.
   */
  private Binding<Operation> supertype;

  public SignOut$$InjectAdapter() {
    // The first key is the provider key and the second, with the members/ prefix, is the
    // members-injection key. The false makes this binding non-singleton, so each get() builds a
    // new SignOut.
    super("com.ey.eyreporting.android.library.operation.SignOut", "members/com.ey.eyreporting.android.library.operation.SignOut", false, SignOut.class);
  }

  /**
   * Requests the bindings for the injected fields and the supertype's members.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    _authenticationProvider = (Binding<AuthenticationProvider>) linker.requestBinding("com.ey.eyreporting.android.auth.AuthenticationProvider", SignOut.class);
    _entitlementService = (Binding<EntitlementService>) linker.requestBinding("com.ey.eyreporting.android.entitlement.EntitlementService", SignOut.class);
    _libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel", SignOut.class);
    _networkUtils = (Binding<NetworkUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.NetworkUtils", SignOut.class);
    _persistenceManager = (Binding<PersistenceManager>) linker.requestBinding("com.ey.eyreporting.android.persistence.PersistenceManager", SignOut.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService", SignOut.class);
    // The members/ key asks for Operation's member injector rather than a provider of Operation,
    // because only its fields are injected into an existing SignOut instance.
    supertype = (Binding<Operation>) linker.requestBinding("members/com.ey.eyreporting.android.library.operation.Operation", SignOut.class, false, true);
  }

  /**
   * Adds all bindings used for member injection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All seven bindings go in the members-injection set and none in the get set, since SignOut is
    // built with a no-argument constructor.
    injectMembersBindings.add(_authenticationProvider);
    injectMembersBindings.add(_entitlementService);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_networkUtils);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(supertype);
  }

  /**
   * Creates a new instance and injects its members.
   */
  @Override public SignOut get() {
    SignOut target = new SignOut();
    // The new instance has its injected fields filled before it is returned.
    injectMembers(target);
    return target;
  }

  /**
   * Injects the bound fields into the specified object.
   */
  @Override public void injectMembers(SignOut target) {
    target._authenticationProvider = _authenticationProvider.get();
    target._entitlementService = _entitlementService.get();
    target._libraryModel = _libraryModel.get();
    target._networkUtils = _networkUtils.get();
    target._persistenceManager = _persistenceManager.get();
    target._settingsService = _settingsService.get();
    // Superclass members are injected last, after the six SignOut fields.
    supertype.injectMembers(target);
  }
}
