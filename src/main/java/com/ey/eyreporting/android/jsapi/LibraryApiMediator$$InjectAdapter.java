/*
 * Dagger binding that fills LibraryApiMediator's eight injected service fields and then its
 * inherited JsApiMediator field. attach resolves one binding per service type plus the
 * JsApiMediator members binding. getDependencies reports all nine as members dependencies, and
 * injectMembers copies each resolved instance into the mediator.
 */
package com.ey.eyreporting.android.jsapi;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A binding to inject the members of 
 * {@link com.ey.eyreporting.android.jsapi.LibraryApiMediator}.
 */
public final class LibraryApiMediator$$InjectAdapter extends Binding<LibraryApiMediator>
    implements MembersInjector<LibraryApiMediator>
{
    private Binding<AuthenticationApi> _authenticationApi;
    private Binding<LibraryApi> _libraryApi;
    private Binding<TransactionApi> _transactionApi;
    private Binding<DialogApi> _dialogApi;
    private Binding<DeviceApi> _deviceApi;
    private Binding<SettingsApi> _settingsApi;
    private Binding<ConfigurationApi> _configurationApi;
    private Binding<AnalyticsApi> _analyticsApi;
    private Binding<JsApiMediator> supertype;

    public LibraryApiMediator$$InjectAdapter()
    {
        // The null provide key means this binding injects an existing mediator, which is created
        // with a WebView rather than by injection.
        super(null,
            "members/com.ey.eyreporting.android.jsapi.LibraryApiMediator", false, LibraryApiMediator.class);
    }

    @Override
    public void attach(Linker linker)
    {
        _authenticationApi = (Binding<AuthenticationApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.AuthenticationApi", LibraryApiMediator.class);
        // LibraryApi is resolved through its provide key, and its binding is marked singleton, so
        // mediators injected from the same graph share one instance.
        _libraryApi = (Binding<LibraryApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.LibraryApi", LibraryApiMediator.class);
        _transactionApi = (Binding<TransactionApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.TransactionApi", LibraryApiMediator.class);
        _dialogApi = (Binding<DialogApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.DialogApi", LibraryApiMediator.class);
        _deviceApi = (Binding<DeviceApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.DeviceApi", LibraryApiMediator.class);
        _settingsApi = (Binding<SettingsApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.SettingsApi", LibraryApiMediator.class);
        _configurationApi = (Binding<ConfigurationApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.ConfigurationApi", LibraryApiMediator.class);
        _analyticsApi = (Binding<AnalyticsApi>) linker.requestBinding("com.ey.eyreporting.android.jsapi.AnalyticsApi", LibraryApiMediator.class);
        // The superclass members binding is requested so that JsApiMediator's own field is filled
        // by that binding rather than repeated here.
        supertype = (Binding<JsApiMediator>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiMediator",
            LibraryApiMediator.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // Every service is a members dependency because these are field injections and nothing
        // here is passed to a constructor.
        injectMembersBindings.add(_authenticationApi);
        injectMembersBindings.add(_libraryApi);
        injectMembersBindings.add(_transactionApi);
        injectMembersBindings.add(_dialogApi);
        injectMembersBindings.add(_deviceApi);
        injectMembersBindings.add(_settingsApi);
        injectMembersBindings.add(_configurationApi);
        injectMembersBindings.add(_analyticsApi);
        injectMembersBindings.add(supertype);
    }

    @Override
    public void injectMembers(LibraryApiMediator object)
    {
        // The mediator's constructor reads these fields right after its super call, so all eight
        // must be set by the time injection returns.
        object._authenticationApi = _authenticationApi.get();
        object._libraryApi = _libraryApi.get();
        object._transactionApi = _transactionApi.get();
        object._dialogApi = _dialogApi.get();
        object._deviceApi = _deviceApi.get();
        object._settingsApi = _settingsApi.get();
        object._configurationApi = _configurationApi.get();
        object._analyticsApi = _analyticsApi.get();
        // The superclass binding sets _threadUtils, which JsApiMediator needs before it can send
        // anything.
        supertype.injectMembers(object);
    }
}
