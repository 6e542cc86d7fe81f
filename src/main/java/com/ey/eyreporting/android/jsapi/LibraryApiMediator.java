/*
 * Mediator for the library page, which answers to "LibraryAPIReady" and "LibraryAPIActions" events
 * and registers eight services, each under its own name.
 */
package com.ey.eyreporting.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class LibraryApiMediator extends JsApiMediator
{
    @Inject
    AuthenticationApi _authenticationApi;
    @Inject
    LibraryApi _libraryApi;
    @Inject
    TransactionApi _transactionApi;
    @Inject
    DialogApi _dialogApi;
    @Inject
    DeviceApi _deviceApi;
    @Inject
    SettingsApi _settingsApi;
    @Inject
    ConfigurationApi _configurationApi;
    @Inject
    AnalyticsApi _analyticsApi;

    public LibraryApiMediator(WebView webView)
    {
        super(webView);

        // These fields are already set, because the JsApiMediator constructor runs injection and,
        // having no initializers, they keep those values after super returns. The order of the
        // puts sets the order of services in the init message.
        _services.put(_authenticationApi.getName(), _authenticationApi);
        _services.put(_libraryApi.getName(), _libraryApi);
        _services.put(_transactionApi.getName(), _transactionApi);
        _services.put(_dialogApi.getName(), _dialogApi);
        _services.put(_deviceApi.getName(), _deviceApi);
        _services.put(_configurationApi.getName(), _configurationApi);
        _services.put(_analyticsApi.getName(), _analyticsApi);
        _services.put(_settingsApi.getName(), _settingsApi);
    }

    @Override
    protected String getJsApiReadyEventType()
    {
        return "LibraryAPIReady";
    }

    @Override
    protected String getJsApiActionsEventType()
    {
        return "LibraryAPIActions";
    }
}
