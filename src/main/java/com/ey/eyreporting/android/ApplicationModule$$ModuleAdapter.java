/*
 * Registers ApplicationModule's providers with Dagger 1's runtime without reflection. The adapter
 * gives Dagger three things: the member-injection keys the module allows, the classes whose static
 * fields it fills, and one ProvidesBinding per @Provides method. When a graph is built, Dagger
 * passes the module instance to getBindings, which files each nested adapter under the key of the
 * type it returns. Dagger then calls attach on adapters whose module method takes parameters, so
 * they can fetch the bindings they need from the Linker, and later calls get, which forwards to
 * the matching module method. Those adapters must be attached before get runs, because their
 * Binding fields start out null.
 */
package com.ey.eyreporting.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.reader.ARApp;
import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.content.overlays.AnimatorSetFactory;
import com.ey.eyreporting.android.folioview.controller.FolioViewUtils;
import com.ey.eyreporting.android.image.BitmapFactory;
import com.ey.eyreporting.android.library.operation.BaseFolioDownload;
import com.ey.eyreporting.android.library.operation.BaseSectionDownload;
import com.ey.eyreporting.android.library.operation.DownloadManager;
import com.ey.eyreporting.android.library.operation.FolioArchive;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.OtherFolioPart;
import com.ey.eyreporting.android.model.Section;
import com.ey.eyreporting.android.model.Subscription;
import com.ey.eyreporting.android.pdf.MuPdfLibrary;
import com.ey.eyreporting.android.persistence.ApplicationOpenHelper;
import com.ey.eyreporting.android.signal.collection.SignalingArrayList;
import com.ey.eyreporting.android.signal.collection.SignalingHashMap;
import com.nostra13.universalimageloader.core.ImageLoader;

import dagger.ObjectGraph;
import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Provider;

public final class ApplicationModule$$ModuleAdapter extends ModuleAdapter<ApplicationModule> {
    private static final String[] INJECTS = { 
        "members/com.ey.eyreporting.android.utils.ActivityLifecycleService", 
        "members/com.ey.eyreporting.android.utils.AlertUtils", 
        "members/com.ey.eyreporting.android.analytics.AnalyticsAppStartCloseMonitor", 
        "members/com.ey.eyreporting.android.jsapi.AnalyticsApi", 
        "members/com.ey.eyreporting.android.analytics.AnalyticsFolioController", 
        "members/com.ey.eyreporting.android.analytics.AnalyticsOverlayTrackingMonitor", 
        "members/com.ey.eyreporting.android.persistence.ApplicationOpenHelper", 
        "members/com.ey.eyreporting.android.model.Article", 
        "members/com.ey.eyreporting.android.folioview.controller.ArticleContentViewController", 
        "members/com.ey.eyreporting.android.folioview.view.ArticleInfoView", 
        "members/com.ey.eyreporting.android.library.operation.ArticleParse", 
        "members/com.ey.eyreporting.android.folioview.controller.ArticleViewController", 
        "members/com.ey.eyreporting.android.content.AssetView", 
        "members/com.ey.eyreporting.android.auth.AuthenticationFragment", 
        "members/com.ey.eyreporting.android.auth.AuthenticationHandler", 
        "members/com.ey.eyreporting.android.auth.AuthenticationHandlerFactory", 
        "members/com.ey.eyreporting.android.auth.AuthProgressDialogFactory", 
        "members/com.ey.eyreporting.android.content.overlays.BackgroundAudioService", 
        "members/com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor", 
        "members/com.ey.eyreporting.android.image.BitmapFactory", 
        "members/com.ey.eyreporting.android.image.BitmapPool", 
        "members/com.ey.eyreporting.android.utils.BitmapUtils", 
        "members/com.ey.eyreporting.android.content.overlays.ButtonOverlayView", 
        "members/com.ey.eyreporting.android.configuration.SettingsService", 
        "members/com.ey.eyreporting.android.content.ContentFactory", 
        "members/com.ey.eyreporting.android.content.delegates.ContentLifecycleDelegateFactory", 
        "members/com.ey.eyreporting.android.folioview.model.ContentViewModel", 
        "members/com.ey.eyreporting.android.library.CoverGridView", 
        "members/com.ey.eyreporting.android.library.CoverView", 
        "members/com.ey.eyreporting.android.content.overlays.CrossfadeOverlayView", 
        "members/com.ey.eyreporting.android.content.CrossfadeView", 
        "members/com.ey.eyreporting.android.content.overlays.CustomVideoControls", 
        "members/com.ey.eyreporting.android.content.overlays.CustomVideoView", 
        "members/com.ey.eyreporting.android.jsapi.DeviceApi", 
        "members/com.ey.eyreporting.android.jsapi.ConfigurationApi", 
        "members/com.ey.eyreporting.android.utils.DeviceUtils", 
        "members/com.ey.eyreporting.android.jsapi.DialogApi", 
        "members/com.ey.eyreporting.android.entitlement.DirectEntitlementParser", 
        "members/com.ey.eyreporting.android.entitlement.DirectEntitlementService", 
        "members/com.ey.eyreporting.android.distribution.DistributionService", 
        "members/com.ey.eyreporting.android.webview.DpsAbstractWebView", 
        "members/com.ey.eyreporting.android.webview.DpsWebViewClient", 
        "members/com.ey.eyreporting.android.webview.DpsWebViewGestureListener", 
        "members/com.ey.eyreporting.android.webview.DpsWebViewJavascriptInterface", 
        "members/com.ey.eyreporting.android.library.EntitlementBannerView", 
        "members/com.ey.eyreporting.android.entitlement.EntitlementService", 
        "members/com.ey.eyreporting.android.entitlement.EntitlementXmlParser", 
        "members/com.ey.eyreporting.android.utils.ExternalIntentHandler", 
        "members/com.ey.eyreporting.android.utils.FileUtils", 
        "members/com.ey.eyreporting.android.model.Folio", 
        "members/com.ey.eyreporting.android.folioview.FolioActivity", 
        "members/com.ey.eyreporting.android.library.operation.FolioArchive", 
        "members/com.ey.eyreporting.android.utils.FolioDescriptorUtils", 
        "members/com.ey.eyreporting.android.model.FolioFactory", 
        "members/com.ey.eyreporting.android.jsapi.FolioDataApi", 
        "members/com.ey.eyreporting.android.library.operation.FolioDownload", 
        "members/com.ey.eyreporting.android.library.FolioOpenController", 
        "members/com.ey.eyreporting.android.library.operation.FolioParse", 
        "members/com.ey.eyreporting.android.library.preview.FolioPreviewProvider", 
        "members/com.ey.eyreporting.android.library.preview.FolioPreviewProviderDependencyFactory", 
        "members/com.ey.eyreporting.android.library.operation.FolioPurchase", 
        "members/com.ey.eyreporting.android.library.operation.FolioUpdate", 
        "members/com.ey.eyreporting.android.folioview.controller.FolioViewController", 
        "members/com.ey.eyreporting.android.folioview.model.FolioViewModel", 
        "members/com.ey.eyreporting.android.folioview.controller.FolioViewUtils", 
        "members/com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader", 
        "members/com.ey.eyreporting.android.library.operation.GetFolioInfo", 
        "members/com.ey.eyreporting.android.content.overlays.FullscreenCustomVideoControls", 
        "members/com.ey.eyreporting.android.content.overlays.FullscreenVideoActivity", 
        "members/com.ey.eyreporting.android.HtmlLibraryFragment", 
        "members/com.ey.eyreporting.android.library.HtmlLibraryView", 
        "members/com.ey.eyreporting.android.content.HtmlAssetView", 
        "members/com.ey.eyreporting.android.net.HttpUrlConnectionFactory", 
        "members/com.ey.eyreporting.android.utils.HttpUtils", 
        "members/com.ey.eyreporting.android.content.overlays.ImageOverlayView", 
        "members/com.ey.eyreporting.android.content.overlays.ImagePanOverlayView", 
        "members/com.ey.eyreporting.android.content.overlays.ImageSequenceOverlayView", 
        "members/com.ey.eyreporting.android.webview.JavascriptEventToViewerGesture", 
        "members/com.ey.eyreporting.android.jsapi.JsApiMediator", 
        "members/com.ey.eyreporting.android.utils.JsonUtils", 
        "members/com.ey.eyreporting.android.LibraryActivity", 
        "members/com.ey.eyreporting.android.jsapi.LibraryApi", 
        "members/com.ey.eyreporting.android.jsapi.LibraryApiMediator", 
        "members/com.ey.eyreporting.android.library.model.LibraryModel", 
        "members/com.ey.eyreporting.android.library.operation.LibraryUpdate", 
        "members/com.ey.eyreporting.android.library.model.LibraryViewModel", 
        "members/com.ey.eyreporting.android.library.operation.LoadPreview", 
        "members/com.ey.eyreporting.android.logging.LoggingService", 
        "members/com.ey.eyreporting.android.content.MediaPlaybackManager", 
        "members/com.ey.eyreporting.android.utils.MediaUtils", 
        "members/com.ey.eyreporting.android.content.MemoryManager", 
        "members/com.ey.eyreporting.android.persistence.ModelObjectCache", 
        "members/com.ey.eyreporting.android.content.overlays.MultiStateOverlayView", 
        "members/com.ey.eyreporting.android.NativeLibraryFragment", 
        "members/com.ey.eyreporting.android.folioview.controller.NavigationController", 
        "members/com.ey.eyreporting.android.utils.NetworkUtils", 
        "members/com.ey.eyreporting.android.utils.NotificationHelper", 
        "members/com.ey.eyreporting.android.analytics.OmnitureTracker", 
        "members/com.ey.eyreporting.android.library.operation.OperationFactory", 
        "members/com.ey.eyreporting.android.library.operation.OperationManager", 
        "members/com.ey.eyreporting.android.model.OtherFolioPart", 
        "members/com.ey.eyreporting.android.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", 
        "members/com.ey.eyreporting.android.content.overlays.binding.OverlayActionTasks$ParallelActionTask", 
        "members/com.ey.eyreporting.android.content.overlays.binding.OverlayBindingActionService", 
        "members/com.ey.eyreporting.android.analytics.overlays.OverlayStartTracker", 
        "members/com.ey.eyreporting.android.analytics.overlays.OverlayTracker", 
        "members/com.ey.eyreporting.android.library.operation.PartDownload", 
        "members/com.ey.eyreporting.android.pdf.PdfManager", 
        "members/com.ey.eyreporting.android.persistence.PersistenceManager", 
        "members/com.ey.eyreporting.android.library.operation.PersistenceUtils", 
        "members/com.ey.eyreporting.android.library.PreviewCachingStrategyFactory", 
        "members/com.ey.eyreporting.android.utils.PreferencesService", 
        "members/com.ey.eyreporting.android.purchasing.PurchasingServiceFactory", 
        "members/com.ey.eyreporting.android.jsapi.ReadingApi", 
        "members/com.ey.eyreporting.android.jsapi.ReadingApiMediator", 
        "members/com.ey.eyreporting.android.library.operation.RegisterReceipt", 
        "members/com.ey.eyreporting.android.content.RendererFactory", 
        "members/com.ey.eyreporting.android.utils.RenditionUtils", 
        "members/com.ey.eyreporting.android.content.overlays.ScrollableFrameOverlayView", 
        "members/com.ey.eyreporting.android.utils.factories.ScrollerFactory", 
        "members/com.ey.eyreporting.android.folioview.view.ScrollView2D", 
        "members/com.ey.eyreporting.android.placeholder.SdcardBrowserActivity", 
        "members/com.adobe.dps.sdk.ViewerSdkService$SdkBinder", 
        "members/com.ey.eyreporting.android.model.Section", 
        "members/com.ey.eyreporting.android.library.operation.SectionDownload", 
        "members/com.ey.eyreporting.android.library.operation.SectionUpdate", 
        "members/com.ey.eyreporting.android.library.settings.SettingsActivity", 
        "members/com.ey.eyreporting.android.jsapi.SettingsApi", 
        "members/com.ey.eyreporting.android.library.settings.SettingsFragment", 
        "members/com.ey.eyreporting.android.utils.SharedPreferencesFactory", 
        "members/com.ey.eyreporting.android.signal.SignalFactory", 
        "members/com.ey.eyreporting.android.library.operation.SignIn", 
        "members/com.ey.eyreporting.android.library.operation.SignOut", 
        "members/com.ey.eyreporting.android.utils.StorageLocation", 
        "members/com.ey.eyreporting.android.utils.StorageLocationFactory", 
        "members/com.ey.eyreporting.android.library.settings.StorageSelectorFragment", 
        "members/com.nostra13.universalimageloader.utils.StorageUtils", 
        "members/com.ey.eyreporting.android.webview.InAppBrowserFragment", 
        "members/com.ey.eyreporting.android.content.overlays.SlideshowAnimator", 
        "members/com.ey.eyreporting.android.library.operation.StackDownloadManager", 
        "members/com.ey.eyreporting.android.utils.factories.StreamFactory", 
        "members/com.ey.eyreporting.android.model.Subscription", 
        "members/com.ey.eyreporting.android.library.operation.Subscribe", 
        "members/com.ey.eyreporting.android.jsapi.TransactionApi", 
        "members/com.ey.eyreporting.android.utils.concurrent.ThreadUtils", 
        "members/com.ey.eyreporting.android.folioview.toc.TocListAdapter", 
        "members/com.ey.eyreporting.android.folioview.toc.TocListView", 
        "members/com.ey.eyreporting.android.folioview.toc.TocListItemView", 
        "members/com.ey.eyreporting.android.analytics.TrackerService", 
        "members/com.ey.eyreporting.android.analytics.TrackerServiceUtils", 
        "members/android.support.v4.util.TimeUtils", 
        "members/com.ey.eyreporting.android.persistence.UpgradeHelper", 
        "members/com.ey.eyreporting.android.analytics.overlays.VideoOverlayTracker", 
        "members/com.ey.eyreporting.android.content.overlays.VideoOverlayView", 
        "members/com.ey.eyreporting.android.folioview.model.VideoOverlayViewModel", 
        "members/com.ey.eyreporting.android.folioview.controller.ViewControllerFactory", 
        "members/com.adobe.dps.sdk.ViewerSdkService", 
        "members/com.ey.eyreporting.android.utils.factories.ViewFactory", 
        "members/com.ey.eyreporting.android.library.operation.ViewFolio", 
        "members/com.ey.eyreporting.android.content.overlays.web.WebOverlayView", 
        "members/com.ey.eyreporting.android.WebViewActivity", 
        "members/com.ey.eyreporting.android.web.WebViewUtils",
    };

    private static final Class<?>[] STATIC_INJECTIONS = { 
        BitmapFactory.class, 
        FolioViewUtils.class, 
        BaseFolioDownload.class, 
        BaseSectionDownload.class, 
        FolioArchive.class, 
        Article.class, 
        Folio.class, 
        MuPdfLibrary.class, 
        OtherFolioPart.class, 
        Section.class, 
        SignalingHashMap.class, 
        SignalingArrayList.class, 
        Subscription.class, 
        ARApp.class,
    };

    /**
     * Empty because ApplicationModule includes no other modules, so every binding this adapter
     * contributes comes from its own getBindings.
     */
    private static final Class<?>[] INCLUDES = {
    };

    /**
     * Passing false for overrides means these bindings cannot replace others registered under the
     * same key. Passing true for complete means every dependency the providers request, such as
     * SettingsService and Context, must be resolvable when the graph is validated.
     */
    public ApplicationModule$$ModuleAdapter() {
        // Argument order is module class, injects, static injections, overrides, includes, complete,
        // library.
        // With library true, bindings nobody uses are not reported as errors.
        super(ApplicationModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
    }

    /**
     * Called when Dagger needs an instance it was not handed, for example when another module
     * lists ApplicationModule in its includes. A module made here has no application set, so the
     * providers that read it only work on a module built with the MainApplication constructor.
     */
    @Override protected ApplicationModule newModule() {
        return new ApplicationModule();
    }

    /**
     * Each key is the fully qualified type name of a provider's return type, and each key appears
     * once. Dagger refuses a second binding under the same key.
     */
    @Override public void getBindings(BindingsGroup bindings, ApplicationModule module) {
        // Application, MainApplication and Context are three separate keys, but all three are
        // served from the same module field, so a request for any of them yields the one
        // application object.
        bindings.contributeProvidesBinding("android.app.Application", new ProvideApplicationProvidesAdapter(module));

        bindings.contributeProvidesBinding("com.ey.eyreporting.android.MainApplication", new ProvideMainApplicationProvidesAdapter(module));

        bindings.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));

        // Lets any injected class receive the application graph itself. The module reads the graph
        // from the application on each request rather than storing it.
        bindings.contributeProvidesBinding("dagger.ObjectGraph", new ProvideGraphProvidesAdapter(module));

        bindings.contributeProvidesBinding("android.content.res.Resources", new ProvideResourcesProvidesAdapter(module));

        // Registered like the dependency-free adapters; its Context dependency is not resolved
        // here but later, when Dagger calls attach during linking.
        bindings.contributeProvidesBinding("com.ey.eyreporting.android.persistence.ApplicationOpenHelper", new ProvidesApplicationOpenHelperProvidesAdapter(module));

        // The key is the DownloadManager type, while the module builds a StackDownloadManager. An
        // injection point must therefore ask for DownloadManager to receive this shared instance;
        // asking for StackDownloadManager does not match this key.
        bindings.contributeProvidesBinding("com.ey.eyreporting.android.library.operation.DownloadManager", new ProvideDownloadManagerProvidesAdapter(module));

        bindings.contributeProvidesBinding("com.ey.eyreporting.android.content.overlays.AnimatorSetFactory", new ProvideAnimatorSetFactoryProvidesAdapter(module));
        
        bindings.contributeProvidesBinding("android.net.ConnectivityManager", new ProvideConnectivityManagerProvidesAdapter(module));
        
        // The SettingsService this provider needs is not looked up at registration time; it is
        // only requested when attach runs.
        bindings.contributeProvidesBinding("com.ey.eyreporting.android.auth.AuthenticationProvider", new ProvideAuthenticationProviderProvidesAdapter(module));
        
        bindings.contributeProvidesBinding("com.nostra13.universalimageloader.core.ImageLoader", new ProvideImageLoaderProvidesAdapter(module));
        
        // The last of twelve keys, one for each @Provides method in ApplicationModule.
        bindings.contributeProvidesBinding("java.util.concurrent.ScheduledExecutorService", new ProvideScheduledExecutorProvidesAdapter(module));
    }

    /**
     * Binds ScheduledExecutorService to provideScheduledExecutor. The true flag in the constructor
     * makes it a singleton, so Dagger caches the first result and every injection point shares the
     * same thread pool.
     */
    public static final class ProvideScheduledExecutorProvidesAdapter extends ProvidesBinding<ScheduledExecutorService> implements Provider<ScheduledExecutorService> {
        private final ApplicationModule module;

        public ProvideScheduledExecutorProvidesAdapter(ApplicationModule module) {
            // The arguments are the key, the singleton flag, and the module class and method
            // names. The last two identify where the binding comes from when Dagger reports on it.
            super("java.util.concurrent.ScheduledExecutorService", true, "com.ey.eyreporting.android.ApplicationModule", "provideScheduledExecutor()");
            this.module = module;
            // Marks the binding as library so Dagger's unused-binding check does not flag it when
            // nothing in the graph asks for a ScheduledExecutorService.
            setLibrary(true);
        }

        @Override public ScheduledExecutorService get() {
            // Has no parameters to resolve, so this adapter needs no attach; it simply calls the
            // module method.
            return module.provideScheduledExecutor();
        }
    }
    
    /**
     * Singleton-scoped binding for ImageLoader. Because it is cached, the module's provider, which
     * configures the loader, runs only once per graph.
     */
    public static final class ProvideImageLoaderProvidesAdapter extends ProvidesBinding<ImageLoader> implements Provider<ImageLoader> {
        private final ApplicationModule module;

        public ProvideImageLoaderProvidesAdapter(ApplicationModule module) {
            super("com.nostra13.universalimageloader.core.ImageLoader", true, "com.ey.eyreporting.android.ApplicationModule", "provideImageLoader()");
            this.module = module;
            setLibrary(true);
        }

        @Override public ImageLoader get() {
            return module.provideImageLoader();
        }
    }
    
    /**
     * Only this adapter and the ApplicationOpenHelper adapter override attach and getDependencies,
     * because their module methods are the only ones that take parameters.
     */
    public static final class ProvideAuthenticationProviderProvidesAdapter extends ProvidesBinding<AuthenticationProvider> implements Provider<AuthenticationProvider> {
        private final ApplicationModule module;

        /**
         * Null until attach runs during linking. Calling get before the graph is linked would
         * dereference null.
         */
        private Binding<SettingsService> settingsService;
        
        public ProvideAuthenticationProviderProvidesAdapter(ApplicationModule module) {
            super("com.ey.eyreporting.android.auth.AuthenticationProvider", true, "com.ey.eyreporting.android.ApplicationModule", "provideAuthenticationProvider()");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // ApplicationModule is given as the requester so that a missing SettingsService
            // binding is reported against this module. The cast is unchecked because
            // requestBinding returns Binding<?>.
            settingsService = (Binding<SettingsService>) linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService", ApplicationModule.class);
        }

        @Override
        public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Reports SettingsService as a provision dependency so graph validation can check it.
            // The members-injection set is left untouched because nothing here is member-injected.
            getBindings.add(settingsService);
        }

        @Override public AuthenticationProvider get() {
            // settingsService.get() supplies the SettingsService whose setting decides which
            // implementation the module returns. Because this binding is a singleton, that
            // decision is made once per graph.
            return module.provideAuthenticationProvider(settingsService.get());
        }
    }
    
    /**
     * Singleton binding, so the system ConnectivityManager is fetched once and then shared by all
     * injection points.
     */
    public static final class ProvideConnectivityManagerProvidesAdapter extends ProvidesBinding<ConnectivityManager> implements Provider<ConnectivityManager> {
        private final ApplicationModule module;

        public ProvideConnectivityManagerProvidesAdapter(ApplicationModule module) {
            super("android.net.ConnectivityManager", true, "com.ey.eyreporting.android.ApplicationModule", "provideConnectivityManager()");
            this.module = module;
            setLibrary(true);
        }

        @Override public ConnectivityManager get() {
            return module.provideConnectivityManager();
        }
    }
    
    /**
     * Singleton binding: all injection points receive the single AnimatorSetFactory created on
     * first request.
     */
    public static final class ProvideAnimatorSetFactoryProvidesAdapter extends ProvidesBinding<AnimatorSetFactory> implements Provider<AnimatorSetFactory> {
        private final ApplicationModule module;

        public ProvideAnimatorSetFactoryProvidesAdapter(ApplicationModule module) {
            super("com.ey.eyreporting.android.content.overlays.AnimatorSetFactory", true, "com.ey.eyreporting.android.ApplicationModule", "provideAnimatorSetFactory()");
            this.module = module;
            setLibrary(true);
        }

        @Override public AnimatorSetFactory get() {
            return module.provideAnimatorSetFactory();
        }
    }
    
    /**
     * Singleton binding whose key is the DownloadManager type, so every download request in the
     * graph reaches the same StackDownloadManager.
     */
    public static final class ProvideDownloadManagerProvidesAdapter extends ProvidesBinding<DownloadManager> implements Provider<DownloadManager> {
        private final ApplicationModule module;

        public ProvideDownloadManagerProvidesAdapter(ApplicationModule module) {
            super("com.ey.eyreporting.android.library.operation.DownloadManager", true, "com.ey.eyreporting.android.ApplicationModule", "provideDownloadManager()");
            this.module = module;
            setLibrary(true);
        }

        @Override public DownloadManager get() {
            return module.provideDownloadManager();
        }
    }

    /**
     * Its Context dependency resolves to ProvideContextProvidesAdapter in this same module, so the
     * helper is opened against the application object.
     */
    public static final class ProvidesApplicationOpenHelperProvidesAdapter extends ProvidesBinding<ApplicationOpenHelper> implements Provider<ApplicationOpenHelper> {
        private final ApplicationModule module;
        
        /**
         * Filled by attach with the Context binding; null before linking.
         */
        private Binding<Context> appContext;

        public ProvidesApplicationOpenHelperProvidesAdapter(ApplicationModule module) {
            super("com.ey.eyreporting.android.persistence.ApplicationOpenHelper", true, "com.ey.eyreporting.android.ApplicationModule", "providesApplicationOpenHelper()");
            this.module = module;
            setLibrary(true);
        }

        @Override public void attach(Linker linker) {
            // Requests the Context key; the unchecked cast is needed because requestBinding
            // returns Binding<?>.
            appContext = (Binding<Context>) linker.requestBinding("android.content.Context", ApplicationModule.class);
        }

        @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
            // Declaring Context here lets graph validation confirm it before any helper is built.
            getBindings.add(appContext);
        }

        @Override public ApplicationOpenHelper get() {
            // Resolves the Context first, then hands it to the module, which opens the database
            // helper and injects it.
            return module.providesApplicationOpenHelper(appContext.get());
        }
    }

    /**
     * The false flag makes this binding unscoped, so every injection of Resources calls
     * provideResources again and reads the application's resources at that moment.
     */
    public static final class ProvideResourcesProvidesAdapter extends ProvidesBinding<Resources> implements Provider<Resources> {
        private final ApplicationModule module;

        public ProvideResourcesProvidesAdapter(ApplicationModule module) {
            super("android.content.res.Resources", false, "com.ey.eyreporting.android.ApplicationModule", "provideResources()");
            this.module = module;
            setLibrary(true);
        }

        @Override public Resources get() {
            return module.provideResources();
        }
    }

    /**
     * Unscoped: each request asks the application for its graph again, so the result is whatever
     * graph the application holds when the request is made.
     */
    public static final class ProvideGraphProvidesAdapter extends ProvidesBinding<ObjectGraph> implements Provider<ObjectGraph> {
        private final ApplicationModule module;

        public ProvideGraphProvidesAdapter(ApplicationModule module) {
            super("dagger.ObjectGraph", false, "com.ey.eyreporting.android.ApplicationModule", "provideGraph()");
            this.module = module;
            setLibrary(true);
        }

        @Override public ObjectGraph get() {
            return module.provideGraph();
        }
    }

    /**
     * Unscoped, but it returns the same application field on every call, so all Context injections
     * still receive one object.
     */
    public static final class ProvideContextProvidesAdapter extends ProvidesBinding<Context> implements Provider<Context> {
        private final ApplicationModule module;

        public ProvideContextProvidesAdapter(ApplicationModule module) {
            super("android.content.Context", false, "com.ey.eyreporting.android.ApplicationModule", "provideContext()");
            this.module = module;
            setLibrary(true);
        }

        @Override public Context get() {
            return module.provideContext();
        }
    }

    /**
     * Unscoped binding that returns the module's application field under its concrete
     * MainApplication type.
     */
    public static final class ProvideMainApplicationProvidesAdapter extends ProvidesBinding<MainApplication> implements Provider<MainApplication> {
        private final ApplicationModule module;

        public ProvideMainApplicationProvidesAdapter(ApplicationModule module) {
            super("com.ey.eyreporting.android.MainApplication", false, "com.ey.eyreporting.android.ApplicationModule", "provideMainApplication()");
            this.module = module;
            setLibrary(true);
        }

        @Override public MainApplication get() {
            return module.provideMainApplication();
        }
    }

    /**
     * Unscoped binding that returns the same application field, typed as the platform Application
     * class.
     */
    public static final class ProvideApplicationProvidesAdapter extends ProvidesBinding<Application> implements Provider<Application> {
        private final ApplicationModule module;

        public ProvideApplicationProvidesAdapter(ApplicationModule module) {
            super("android.app.Application", false, "com.ey.eyreporting.android.ApplicationModule", "provideApplication()");
            this.module = module;
            setLibrary(true);
        }

        @Override public Application get() {
            return module.provideApplication();
        }
    }
}
