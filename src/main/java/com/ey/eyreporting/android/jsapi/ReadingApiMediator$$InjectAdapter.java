/*
 * Fills the injected fields of an already-built ReadingApiMediator from the Dagger 1 object graph.
 * attach asks the linker for a binding for each of the seven API services by type key, plus a
 * members binding for the JsApiMediator superclass. getDependencies reports all eight to the
 * graph, and injectMembers then copies each resolved instance into the mediator's package-private
 * fields. attach must run before injectMembers, because the binding fields stay null until then.
 * The class does not implement Provider, so it never builds a mediator itself.
 */
package com.ey.eyreporting.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@code Binder} of injectable members.
 */
public final class ReadingApiMediator$$InjectAdapter extends Binding<ReadingApiMediator>
      implements MembersInjector<ReadingApiMediator> {
   private Binding<TransactionApi> _transactionApi;
   private Binding<DialogApi> _dialogApi;
   private Binding<DeviceApi> _deviceApi;
   private Binding<ConfigurationApi> _configurationApi;
   private Binding<AnalyticsApi> _analyticsApi;
   private Binding<ReadingApi> _readingApi;
   private Binding<FolioDataApi> _folioDataApi;
   private Binding<JsApiMediator> supertype;

   public ReadingApiMediator$$InjectAdapter() {
      // The null provide key means this binding cannot create instances; it is registered only
      // under the members/ key, for injecting into existing objects.
      super(null, "members/com.ey.eyreporting.android.jsapi.ReadingApiMediator", false, ReadingApiMediator.class);
   }

   /**
    * Used internally to link bindings/providers together at run time
    * according to their dependency graph.
    */
   @Override public void attach(Linker linker) {
      _transactionApi = (Binding<TransactionApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.TransactionApi", ReadingApiMediator.class);
      _dialogApi = (Binding<DialogApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.DialogApi", ReadingApiMediator.class);
      _deviceApi = (Binding<DeviceApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.DeviceApi", ReadingApiMediator.class);
      _configurationApi = (Binding<ConfigurationApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.ConfigurationApi", ReadingApiMediator.class);
      _analyticsApi = (Binding<AnalyticsApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.AnalyticsApi", ReadingApiMediator.class);
      _readingApi = (Binding<ReadingApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.ReadingApi", ReadingApiMediator.class);
      _folioDataApi = (Binding<FolioDataApi>)linker.requestBinding("com.ey.eyreporting.android.jsapi.FolioDataApi", ReadingApiMediator.class);
      // The members/ key asks for the superclass's field-injection binding rather than for a
      // JsApiMediator instance, so the inherited injected fields get filled too.
      supertype = (Binding<JsApiMediator>)linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiMediator", ReadingApiMediator.class, false, true);
   }

   /**
    * Register the types supplied members may be injected into. Subclasses
    * of {@code Binding} should override this method.
    */
   @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Every binding goes into the members set and none into the get set, because field injection
      // is the only path this adapter uses.
      injectMembersBindings.add(_transactionApi);
      injectMembersBindings.add(_dialogApi);
      injectMembersBindings.add(_deviceApi);
      injectMembersBindings.add(_configurationApi);
      injectMembersBindings.add(_analyticsApi);
      injectMembersBindings.add(_readingApi);
      injectMembersBindings.add(_folioDataApi);
      injectMembersBindings.add(supertype);
   }

   /**
    * Inject members onto {@code t}. This may only be called after
    * {@link #attach} has been invoked. Implementations of this method
    * should be try-free.
    */
   @Override public void injectMembers(ReadingApiMediator t) {
      t._transactionApi = _transactionApi.get();
      t._dialogApi = _dialogApi.get();
      t._deviceApi = _deviceApi.get();
      t._configurationApi = _configurationApi.get();
      t._analyticsApi = _analyticsApi.get();
      t._readingApi = _readingApi.get();
      t._folioDataApi = _folioDataApi.get();
      // The superclass's members are injected last, after this class's seven fields are set.
      supertype.injectMembers(t);
   }
}
