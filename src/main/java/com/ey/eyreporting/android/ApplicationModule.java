/*
 * Declares the application-wide Dagger 1 module: its annotation lists the classes the graph may
 * inject and the classes whose static fields it fills, and its methods supply the shared objects
 * those classes depend on. A MainApplication passed to the constructor is the root. The
 * application, context, resources and graph bindings all read from it, and several singletons are
 * built from it. Methods marked @Singleton run at most once per graph and their results are
 * shared, while the five unscoped ones run on every request. The graph provider, the open helper
 * provider and the authentication provider read the graph back from the application, so the
 * application must hold it before these are first called.
 */
package com.ey.eyreporting.android;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;

import com.adobe.dps.sdk.ViewerSdkService;
import com.adobe.reader.ARApp;
import com.ey.eyreporting.android.analytics.AnalyticsAppStartCloseMonitor;
import com.ey.eyreporting.android.analytics.AnalyticsFolioController;
import com.ey.eyreporting.android.analytics.AnalyticsOverlayTrackingMonitor;
import com.ey.eyreporting.android.analytics.OmnitureTracker;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.analytics.TrackerServiceUtils;
import com.ey.eyreporting.android.analytics.overlays.OverlayStartTracker;
import com.ey.eyreporting.android.analytics.overlays.OverlayTracker;
import com.ey.eyreporting.android.analytics.overlays.VideoOverlayTracker;
import com.ey.eyreporting.android.auth.AuthProgressDialogFactory;
import com.ey.eyreporting.android.auth.AuthenticationFragment;
import com.ey.eyreporting.android.auth.AuthenticationHandler;
import com.ey.eyreporting.android.auth.AuthenticationHandlerFactory;
import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.content.AssetView;
import com.ey.eyreporting.android.content.ContentFactory;
import com.ey.eyreporting.android.content.CrossfadeView;
import com.ey.eyreporting.android.content.HtmlAssetView;
import com.ey.eyreporting.android.content.MediaPlaybackManager;
import com.ey.eyreporting.android.content.MemoryManager;
import com.ey.eyreporting.android.content.RendererFactory;
import com.ey.eyreporting.android.content.delegates.ContentLifecycleDelegateFactory;
import com.ey.eyreporting.android.content.overlays.AnimatorSetFactory;
import com.ey.eyreporting.android.content.overlays.BackgroundAudioService;
import com.ey.eyreporting.android.content.overlays.ButtonOverlayView;
import com.ey.eyreporting.android.content.overlays.CrossfadeOverlayView;
import com.ey.eyreporting.android.content.overlays.CustomVideoControls;
import com.ey.eyreporting.android.content.overlays.CustomVideoView;
import com.ey.eyreporting.android.content.overlays.FullscreenCustomVideoControls;
import com.ey.eyreporting.android.content.overlays.FullscreenVideoActivity;
import com.ey.eyreporting.android.content.overlays.ImageOverlayView;
import com.ey.eyreporting.android.content.overlays.ImagePanOverlayView;
import com.ey.eyreporting.android.content.overlays.ImageSequenceOverlayView;
import com.ey.eyreporting.android.content.overlays.MultiStateOverlayView;
import com.ey.eyreporting.android.content.overlays.ScrollableFrameOverlayView;
import com.ey.eyreporting.android.content.overlays.SlideshowAnimator;
import com.ey.eyreporting.android.content.overlays.VideoOverlayView;
import com.ey.eyreporting.android.content.overlays.binding.OverlayActionTasks;
import com.ey.eyreporting.android.content.overlays.binding.OverlayBindingActionService;
import com.ey.eyreporting.android.content.overlays.web.WebOverlayView;
import com.ey.eyreporting.android.distribution.DistributionService;
import com.ey.eyreporting.android.entitlement.DirectEntitlementParser;
import com.ey.eyreporting.android.entitlement.DirectEntitlementService;
import com.ey.eyreporting.android.entitlement.EntitlementService;
import com.ey.eyreporting.android.entitlement.EntitlementXmlParser;
import com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader;
import com.ey.eyreporting.android.folioview.FolioActivity;
import com.ey.eyreporting.android.folioview.controller.ArticleContentViewController;
import com.ey.eyreporting.android.folioview.controller.ArticleViewController;
import com.ey.eyreporting.android.folioview.controller.FolioViewController;
import com.ey.eyreporting.android.folioview.controller.FolioViewUtils;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.controller.ViewControllerFactory;
import com.ey.eyreporting.android.folioview.model.ContentViewModel;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.folioview.model.VideoOverlayViewModel;
import com.ey.eyreporting.android.folioview.toc.TocListAdapter;
import com.ey.eyreporting.android.folioview.toc.TocListItemView;
import com.ey.eyreporting.android.folioview.toc.TocListView;
import com.ey.eyreporting.android.folioview.view.ArticleInfoView;
import com.ey.eyreporting.android.folioview.view.ScrollView2D;
import com.ey.eyreporting.android.image.BitmapFactory;
import com.ey.eyreporting.android.image.BitmapPool;
import com.ey.eyreporting.android.jsapi.AnalyticsApi;
import com.ey.eyreporting.android.jsapi.ConfigurationApi;
import com.ey.eyreporting.android.jsapi.DeviceApi;
import com.ey.eyreporting.android.jsapi.DialogApi;
import com.ey.eyreporting.android.jsapi.FolioDataApi;
import com.ey.eyreporting.android.jsapi.JsApiMediator;
import com.ey.eyreporting.android.jsapi.LibraryApi;
import com.ey.eyreporting.android.jsapi.LibraryApiMediator;
import com.ey.eyreporting.android.jsapi.ReadingApi;
import com.ey.eyreporting.android.jsapi.ReadingApiMediator;
import com.ey.eyreporting.android.jsapi.SettingsApi;
import com.ey.eyreporting.android.jsapi.TransactionApi;
import com.ey.eyreporting.android.library.CoverGridView;
import com.ey.eyreporting.android.library.CoverView;
import com.ey.eyreporting.android.library.EntitlementBannerView;
import com.ey.eyreporting.android.library.FolioOpenController;
import com.ey.eyreporting.android.library.HtmlLibraryView;
import com.ey.eyreporting.android.library.PreviewCachingStrategyFactory;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.model.LibraryViewModel;
import com.ey.eyreporting.android.library.operation.ArticleParse;
import com.ey.eyreporting.android.library.operation.BaseFolioDownload;
import com.ey.eyreporting.android.library.operation.BaseSectionDownload;
import com.ey.eyreporting.android.library.operation.DownloadManager;
import com.ey.eyreporting.android.library.operation.FolioArchive;
import com.ey.eyreporting.android.library.operation.FolioDownload;
import com.ey.eyreporting.android.library.operation.FolioParse;
import com.ey.eyreporting.android.library.operation.FolioPurchase;
import com.ey.eyreporting.android.library.operation.FolioUpdate;
import com.ey.eyreporting.android.library.operation.GetFolioInfo;
import com.ey.eyreporting.android.library.operation.LibraryUpdate;
import com.ey.eyreporting.android.library.operation.LoadPreview;
import com.ey.eyreporting.android.library.operation.OperationFactory;
import com.ey.eyreporting.android.library.operation.OperationManager;
import com.ey.eyreporting.android.library.operation.PartDownload;
import com.ey.eyreporting.android.library.operation.PersistenceUtils;
import com.ey.eyreporting.android.library.operation.RegisterReceipt;
import com.ey.eyreporting.android.library.operation.SectionDownload;
import com.ey.eyreporting.android.library.operation.SectionUpdate;
import com.ey.eyreporting.android.library.operation.SignIn;
import com.ey.eyreporting.android.library.operation.SignOut;
import com.ey.eyreporting.android.library.operation.StackDownloadManager;
import com.ey.eyreporting.android.library.operation.Subscribe;
import com.ey.eyreporting.android.library.operation.ViewFolio;
import com.ey.eyreporting.android.library.preview.FolioPreviewProvider;
import com.ey.eyreporting.android.library.preview.FolioPreviewProviderDependencyFactory;
import com.ey.eyreporting.android.library.settings.SettingsActivity;
import com.ey.eyreporting.android.library.settings.SettingsFragment;
import com.ey.eyreporting.android.library.settings.StorageSelectorFragment;
import com.ey.eyreporting.android.logging.LoggingService;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.FolioFactory;
import com.ey.eyreporting.android.model.OtherFolioPart;
import com.ey.eyreporting.android.model.Section;
import com.ey.eyreporting.android.model.Subscription;
import com.ey.eyreporting.android.net.HttpUrlConnectionFactory;
import com.ey.eyreporting.android.pdf.MuPdfLibrary;
import com.ey.eyreporting.android.pdf.PdfManager;
import com.ey.eyreporting.android.persistence.ApplicationOpenHelper;
import com.ey.eyreporting.android.persistence.ModelObjectCache;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.persistence.UpgradeHelper;
import com.ey.eyreporting.android.placeholder.SdcardBrowserActivity;
import com.ey.eyreporting.android.purchasing.PurchasingServiceFactory;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.signal.collection.SignalingArrayList;
import com.ey.eyreporting.android.signal.collection.SignalingHashMap;
import com.ey.eyreporting.android.utils.ActivityLifecycleService;
import com.ey.eyreporting.android.utils.AlertUtils;
import com.ey.eyreporting.android.utils.BitmapUtils;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.ey.eyreporting.android.utils.FileUtils;
import com.ey.eyreporting.android.utils.FolioDescriptorUtils;
import com.ey.eyreporting.android.utils.HttpUtils;
import com.ey.eyreporting.android.utils.JsonUtils;
import com.ey.eyreporting.android.utils.MediaUtils;
import com.ey.eyreporting.android.utils.NetworkUtils;
import com.ey.eyreporting.android.utils.NotificationHelper;
import com.ey.eyreporting.android.utils.PreferencesService;
import com.ey.eyreporting.android.utils.RenditionUtils;
import com.ey.eyreporting.android.utils.SharedPreferencesFactory;
import com.ey.eyreporting.android.utils.StorageLocation;
import com.ey.eyreporting.android.utils.StorageLocationFactory;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;
import com.ey.eyreporting.android.utils.factories.ScrollerFactory;
import com.ey.eyreporting.android.utils.factories.StreamFactory;
import com.ey.eyreporting.android.utils.factories.ViewFactory;
import com.ey.eyreporting.android.web.WebViewUtils;
import com.ey.eyreporting.android.webview.DpsAbstractWebView;
import com.ey.eyreporting.android.webview.DpsWebViewClient;
import com.ey.eyreporting.android.webview.DpsWebViewGestureListener;
import com.ey.eyreporting.android.webview.DpsWebViewJavascriptInterface;
import com.ey.eyreporting.android.webview.InAppBrowserFragment;
import com.ey.eyreporting.android.webview.JavascriptEventToViewerGesture;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import dagger.ObjectGraph;
import dagger.Provides;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import javax.inject.Singleton;

/**
 * Base object graph module
 */
@dagger.Module(
	injects = {
		// Analytics
		AnalyticsAppStartCloseMonitor.class,
		AnalyticsApi.class,
		AnalyticsFolioController.class,
		AnalyticsOverlayTrackingMonitor.class,
		OmnitureTracker.class,
		TrackerService.class,
		TrackerServiceUtils.class,
		
		// Analytics (Overlays)
		VideoOverlayTracker.class,
		OverlayStartTracker.class,
		OverlayTracker.class,
		
		// Auth
		AuthProgressDialogFactory.class,
		AuthenticationFragment.class,
		AuthenticationHandler.class,
		AuthenticationHandlerFactory.class,
	    
	    // Entitlement
		EntitlementBannerView.class,
		EntitlementXmlParser.class,
		EntitlementService.class,
		DirectEntitlementParser.class,
		DirectEntitlementService.class,
		DistributionService.class,
		
		// FolioView
		Folio.class,
		OtherFolioPart.class,
		Article.class,
		Section.class,
		ContentViewModel.class,
		VideoOverlayViewModel.class,
		FolioViewModel.class,
		FolioActivity.class,
		ArticleInfoView.class,
		NavigationController.class,
		ArticleViewController.class,
		ArticleContentViewController.class,
		FolioViewController.class,
		FolioViewUtils.class,
		FolioXmlReader.class,
		TocListAdapter.class,
		TocListView.class,
		TocListItemView.class,
		ViewControllerFactory.class,
		
		// Content
		AssetView.class,
		HtmlAssetView.class,
		CustomVideoView.class,
		VideoOverlayView.class,
		BackgroundAudioService.class,
		ButtonOverlayView.class,
		CrossfadeOverlayView.class,
		ImageOverlayView.class,
		ImagePanOverlayView.class,
		ImageSequenceOverlayView.class,
		MultiStateOverlayView.class,
		ScrollableFrameOverlayView.class,
		WebOverlayView.class,
		CustomVideoControls.class,
		MediaPlaybackManager.class,
		ContentFactory.class,
		MemoryManager.class,
		RendererFactory.class,
		CrossfadeView.class,
		SlideshowAnimator.class,
		FullscreenVideoActivity.class,
		FullscreenCustomVideoControls.class,
		ContentLifecycleDelegateFactory.class,
		
		// Activities
		LibraryActivity.class,
		NativeLibraryFragment.class,
		HtmlLibraryFragment.class,
		WebViewActivity.class,
		
		// Image
		BitmapFactory.class,
		BitmapPool.class,
		
		// JavaScript API
		JsApiMediator.class,
		JavascriptEventToViewerGesture.class,
		DeviceApi.class,
		ConfigurationApi.class,
		DialogApi.class,
		FolioDataApi.class,
		LibraryApi.class,
		LibraryApiMediator.class,
		ReadingApi.class,
		ReadingApiMediator.class,
		SettingsApi.class,
		TransactionApi.class,
		
		// JavaScript API (Overlays)
		OverlayActionTasks.OpenLinkActionTask.class, 
		OverlayActionTasks.ParallelActionTask.class,
		OverlayBindingActionService.class,
		
		// Library
		CoverView.class,
		CoverGridView.class,
		LibraryModel.class,
		LibraryViewModel.class,
		FolioOpenController.class,
		FolioPreviewProvider.class,
		FolioPreviewProviderDependencyFactory.class,
		PreviewCachingStrategyFactory.class,
		
		// Library (Settings)
		SettingsActivity.class,
		SettingsFragment.class,
		StorageSelectorFragment.class,
		
		// Library (Operations)
		ArticleParse.class,
		FolioArchive.class,
		FolioDownload.class,
		FolioParse.class,
		FolioPurchase.class,
		FolioUpdate.class,
		GetFolioInfo.class,
		LibraryUpdate.class,
		LoadPreview.class,
		OperationFactory.class,
		OperationManager.class,
		PartDownload.class,
		PersistenceUtils.class,
		RegisterReceipt.class,
		SectionDownload.class,
		SectionUpdate.class,
		SignIn.class,
		SignOut.class,
		StackDownloadManager.class,
		Subscribe.class,
		ViewFolio.class,
		
		// Model
		Subscription.class,
		FolioFactory.class,
		
		// Persistence
		ApplicationOpenHelper.class,
		PersistenceManager.class,
		ModelObjectCache.class,
		UpgradeHelper.class,
		
		// PDF
		PdfManager.class,
		
		// Settings
		PreferencesService.class,
		SettingsService.class,
		
		// Network
		HttpUrlConnectionFactory.class,
		
		// Purchase
		PurchasingServiceFactory.class,
		
		// Logging
		LoggingService.class,
		
		// WebView
		DpsAbstractWebView.class,
		InAppBrowserFragment.class,
		DpsWebViewClient.class,
		DpsWebViewGestureListener.class,
		DpsWebViewJavascriptInterface.class,
		
		// Utils
		ActivityLifecycleService.class,
		ThreadUtils.class,
		BitmapUtils.class,
		DeviceUtils.class,
		FileUtils.class,
		FolioDescriptorUtils.class,
		HttpUtils.class,
		JsonUtils.class,
		MediaUtils.class,
		NetworkUtils.class,
		NotificationHelper.class,
		ExternalIntentHandler.class,
		RenditionUtils.class,
		SharedPreferencesFactory.class,
		StorageLocationFactory.class,
		StorageLocation.class,
		StorageUtils.class,
		
		// Utils (UI)
		AlertUtils.class,
		ViewFactory.class,
		
		// Utils (Concurrency)
		BackgroundExecutor.class,
		
		// Signal
		SignalFactory.class,
		
		// Placeholder
		SdcardBrowserActivity.class,
		
		// WebView
		WebViewUtils.class,
		
		// Library activity
		HtmlLibraryView.class,
		
		// Scroller
		ScrollerFactory.class,
		ScrollView2D.class,
		StreamFactory.class,
		
		//Viewer Sdk
		ViewerSdkService.class,
		ViewerSdkService.SdkBinder.class,
	},
	staticInjections = {
		BitmapFactory.class,
		FolioViewUtils.class,
		
		// Operations
		BaseFolioDownload.class,
		BaseSectionDownload.class,
		FolioArchive.class,
		
		// Model
		Article.class,
		Folio.class,
		OtherFolioPart.class,
		Section.class,
		SignalingHashMap.class,
		SignalingArrayList.class,
		Subscription.class,
        ARApp.class,
        MuPdfLibrary.class,
	},
	library = true
)
public class ApplicationModule
{
	// The one application object behind the Application, MainApplication and Context bindings. The
	// empty constructor leaves it null, so only a module built with the MainApplication
	// constructor can serve the providers that read it.
	private MainApplication _app;
	
	// The constructor to use when building the graph; it gives every provider below the
	// application it reads from.
	public ApplicationModule(final MainApplication app)
	{
		_app = app;
	}
	
	/**
	 * Empty constructor.
	 */
	public ApplicationModule() {}
	
	// Returns the stored application typed as Application. This is the same object served for
	// MainApplication and Context.
	@Provides Application provideApplication()
	{
		return _app;
	}
	
	// Same object as provideApplication, exposed under its concrete type for classes that need
	// MainApplication-specific methods.
	@Provides MainApplication provideMainApplication()
	{
		return _app;
	}
	
	// Gives the application as the Context. Objects that inject Context therefore hold the
	// application-scoped context, not an activity.
	@Provides Context provideContext()
	{
		return _app;
	}
	
	@Provides ObjectGraph provideGraph()
	{
		// Reads the graph from the application instead of holding a reference, so it returns
		// whatever graph the application currently has. Because it is unscoped, this lookup
		// happens on every request.
		return _app.getApplicationGraph();
	}
	
	@Provides Resources provideResources()
	{
		// Unscoped, so each request reads the Resources from the application at that moment.
		return _app.getResources();
	}
	
	@Provides
	@Singleton
	ApplicationOpenHelper providesApplicationOpenHelper(final Context appContext)
	{
		// Registers the helper class with ORMLite before the lookup, so OpenHelperManager knows
		// which helper class to build.
		OpenHelperManager.setOpenHelperClass(ApplicationOpenHelper.class);
		// getHelper returns ORMLite's shared helper for this context and counts the use. The
		// singleton scope limits this to one call per graph.
		final ApplicationOpenHelper openHelper = OpenHelperManager.getHelper(appContext, ApplicationOpenHelper.class);
		// The helper is constructed by ORMLite, not by Dagger, so its @Inject members are filled
		// here by hand. This works because ApplicationOpenHelper is listed in the module's
		// injects.
		_app.getApplicationGraph().inject(openHelper);
		// The returned helper is already injected, so anything receiving it from the graph can use
		// its injected members at once.
		return openHelper;
	}
	
	@Provides
	@Singleton
	DownloadManager provideDownloadManager()
	{
		// Builds the manager with the application and hands it out under the DownloadManager
		// interface. As a singleton, every download in the graph goes through this one instance.
		return new StackDownloadManager(_app);
	}
	
	@Provides
	@Singleton
	AnimatorSetFactory provideAnimatorSetFactory()
	{
		// A singleton, so every overlay that injects AnimatorSetFactory shares this instance.
		return new AnimatorSetFactory();
	}
	
	@Provides
	@Singleton
	ConnectivityManager provideConnectivityManager()
	{
		// Uses the static MainApplication.getAppContext() rather than the stored application. The
		// cast is needed because getSystemService returns Object. The service is fetched once and
		// cached by the singleton scope.
		return (ConnectivityManager) MainApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
	}
	
	@Provides
	@Singleton
	AuthenticationProvider provideAuthenticationProvider(SettingsService settingsService)
	{
		// Chooses the implementation once. When the settings report an Adobe Content Viewer build,
		// the graph's DistributionService is returned; otherwise the EntitlementService is.
		// Fetching them from the graph, rather than calling new, lets Dagger construct and inject
		// them. Because of the singleton scope, a later change to the setting does not switch the
		// provider.
		if (settingsService.isAdobeContentViewer()) return _app.getApplicationGraph().get(DistributionService.class);
		// The default branch, taken whenever isAdobeContentViewer is false.
		return _app.getApplicationGraph().get(EntitlementService.class);
	}
	
	@Provides
	@Singleton
	ImageLoader provideImageLoader()
	{
		// Reads the context statically, like the ConnectivityManager provider, rather than from
		// the stored application.
		final Context applicationContext = MainApplication.getAppContext();
		// Disc caching is on and memory caching is off, so a displayed image comes from the disc
		// cache or the network, never from an in-RAM copy held by the loader.
		final DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder()
			.cacheOnDisc(true)
			.cacheInMemory(false)
			.build();
	
		// Loader threads run at NORM_PRIORITY - 2, which is 5 - 2 = 3, below threads at normal
		// priority. The disc cache is unlimited and lives in the app's individual cache directory
		// from StorageUtils. LIFO processing means the most recently queued image is loaded first.
		final ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(applicationContext)
			.threadPriority(Thread.NORM_PRIORITY - 2)
			.defaultDisplayImageOptions(defaultOptions)
			.discCache(new UnlimitedDiscCache(StorageUtils.getIndividualCacheDirectory(applicationContext), new Md5FileNameGenerator()
			{
				// Overrides the MD5 name generator so the cache file name is computed from a
				// trimmed URI, while the hashing itself is left to the parent class.
				public String generate(String imageUri)
				{
					// Cache key ignores the query string
					final int queryStart = imageUri.indexOf("?");
					return super.generate(queryStart >= 0 ? imageUri.substring(0, queryStart) : imageUri);
				}
			}))
			.tasksProcessingOrder(QueueProcessingType.LIFO)
			.build();
		
		// init configures ImageLoader's process-wide instance. Code that calls
		// ImageLoader.getInstance() directly only sees this configuration after this provider has
		// run.
		ImageLoader.getInstance().init(config);
		// Returns the same process-wide instance that was just configured, so injected and direct
		// users share one loader.
		return ImageLoader.getInstance();
	}
	
	@Provides
	@Singleton
	ScheduledExecutorService provideScheduledExecutor()
	{
		// Creates six core threads from ThreadUtils' named factory with the "ScheduledExecutor"
		// label. As a singleton, this pool is shared by every injection point, so all scheduled
		// tasks in the graph compete for these six threads.
		return Executors.newScheduledThreadPool(6, ThreadUtils.getNamedThreadFactory("ScheduledExecutor"));
	}
}
