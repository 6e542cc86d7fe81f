/*
 * Links FolioActivity's injected fields through Dagger's runtime linking. attach asks the Linker
 * for one Binding per dependency, plus a members-only binding for the DpsActivity superclass.
 * getDependencies reports those bindings to the graph. injectMembers takes an instance from each
 * binding and assigns it straight to the activity's package-visible fields. get builds a new
 * activity with the no-argument constructor and then injects it. attach must run before get or
 * injectMembers, because every Binding field stays null until it does.
 */
package com.ey.eyreporting.android.folioview;

import com.ey.eyreporting.android.content.ContentFactory;
import com.ey.eyreporting.android.content.MediaPlaybackManager;
import com.ey.eyreporting.android.content.RendererFactory;
import com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.controller.ViewControllerFactory;
import com.ey.eyreporting.android.folioview.gesture.FolioViewGestureDetector;
import com.ey.eyreporting.android.folioview.gesture.FolioViewGestureListener;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.image.BitmapFactory;
import com.ey.eyreporting.android.image.BitmapPool;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.operation.OperationFactory;
import com.ey.eyreporting.android.pdf.PdfManager;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.DpsActivity;
import com.ey.eyreporting.android.utils.StorageUtils;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Static helper that knows how to inject a particular field. Injectors are used by the
 * ObjectGraph to populate fields annotated with {@code @Inject}.
 */
public final class FolioActivity$$InjectAdapter extends Binding<FolioActivity> implements MembersInjector<FolioActivity>, Provider<FolioActivity> {
  private Binding<DeviceUtils> _deviceUtils;
  private Binding<NavigationController> _navigationController;
  private Binding<ContentFactory> _contentFactory;
  private Binding<FolioXmlReader> _folioXmlReader;
  private Binding<ViewControllerFactory> _controllerFactory;
  private Binding<LibraryModel> _libraryModel;
  private Binding<OperationFactory> _operationFactory;
  private Binding<BackgroundExecutor> _executor;
  private Binding<FolioViewModel> _viewModel;
  private Binding<RendererFactory> _rendererFactory;
  private Binding<BitmapFactory> _bitmapFactory;
  private Binding<BitmapPool> _bitmapPool;
  private Binding<PdfManager> _pdfManager;
  private Binding<MediaPlaybackManager> _mediaPlaybackManager;
  private Binding<PersistenceManager> _persistenceManager;
  private Binding<ThreadUtils> _threadUtils;
  private Binding<StorageUtils> _storageUtils;
  private Binding<FolioViewGestureDetector> _gestureDetector;
  private Binding<FolioViewGestureListener> _gestureListener;
  /**
   * Fills the fields declared on DpsActivity. It is requested under a members/ key, so it injects
   * an existing instance rather than creating one.
   */
  private Binding<DpsActivity> supertype;

  public FolioActivity$$InjectAdapter() {
    // The first key registers FolioActivity as something the graph can provide, and the second as
    // something whose members can be injected. The false flag marks the binding as not a
    // singleton, so each get builds a new activity. FolioActivity.class is recorded as the class
    // that required the binding.
    super("com.ey.eyreporting.android.folioview.FolioActivity", "members/com.ey.eyreporting.android.folioview.FolioActivity", false, FolioActivity.class);
  }

  /**
   * Used internally to initialize the injector.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Each request is keyed by the dependency's fully qualified class name as a plain string, with
    // FolioActivity as the requester. Moving or renaming one of these classes means this string
    // has to change with it.
    _deviceUtils = (Binding<DeviceUtils>)linker.requestBinding("com.ey.eyreporting.android.utils.DeviceUtils", FolioActivity.class);
    _navigationController = (Binding<NavigationController>)linker.requestBinding("com.ey.eyreporting.android.folioview.controller.NavigationController", FolioActivity.class);
    _contentFactory = (Binding<ContentFactory>)linker.requestBinding("com.ey.eyreporting.android.content.ContentFactory", FolioActivity.class);
    _folioXmlReader = (Binding<FolioXmlReader>)linker.requestBinding("com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader", FolioActivity.class);
    _controllerFactory = (Binding<ViewControllerFactory>)linker.requestBinding("com.ey.eyreporting.android.folioview.controller.ViewControllerFactory", FolioActivity.class);
    _libraryModel = (Binding<LibraryModel>)linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel", FolioActivity.class);
    _operationFactory = (Binding<OperationFactory>)linker.requestBinding("com.ey.eyreporting.android.library.operation.OperationFactory", FolioActivity.class);
    _executor = (Binding<BackgroundExecutor>)linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor", FolioActivity.class);
    _viewModel = (Binding<FolioViewModel>)linker.requestBinding("com.ey.eyreporting.android.folioview.model.FolioViewModel", FolioActivity.class);
    _rendererFactory = (Binding<RendererFactory>)linker.requestBinding("com.ey.eyreporting.android.content.RendererFactory", FolioActivity.class);
    _bitmapFactory = (Binding<BitmapFactory>)linker.requestBinding("com.ey.eyreporting.android.image.BitmapFactory", FolioActivity.class);
    _bitmapPool = (Binding<BitmapPool>)linker.requestBinding("com.ey.eyreporting.android.image.BitmapPool", FolioActivity.class);
    _pdfManager = (Binding<PdfManager>)linker.requestBinding("com.ey.eyreporting.android.pdf.PdfManager", FolioActivity.class);
    _mediaPlaybackManager = (Binding<MediaPlaybackManager>)linker.requestBinding("com.ey.eyreporting.android.content.MediaPlaybackManager", FolioActivity.class);
    _persistenceManager = (Binding<PersistenceManager>)linker.requestBinding("com.ey.eyreporting.android.persistence.PersistenceManager", FolioActivity.class);
    _threadUtils = (Binding<ThreadUtils>)linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.ThreadUtils", FolioActivity.class);
    _storageUtils = (Binding<StorageUtils>)linker.requestBinding("com.ey.eyreporting.android.utils.StorageUtils", FolioActivity.class);
    _gestureDetector = (Binding<FolioViewGestureDetector>)linker.requestBinding("com.ey.eyreporting.android.folioview.gesture.FolioViewGestureDetector", FolioActivity.class);
    _gestureListener = (Binding<FolioViewGestureListener>)linker.requestBinding("com.ey.eyreporting.android.folioview.gesture.FolioViewGestureListener", FolioActivity.class);
    // Unlike the requests above, this one uses the members/ prefix and two extra flags, so the
    // binding only injects the superclass's fields and is never asked to construct a DpsActivity.
    supertype = (Binding<DpsActivity>)linker.requestBinding("members/com.ey.eyreporting.android.utils.DpsActivity", FolioActivity.class, false, true);
  }

  /**
   * Used internally to acquire dependencies.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Every binding goes into the members-injection set and none into getBindings. This adapter
    // only assigns fields and builds the activity through a no-argument constructor, so it has no
    // constructor dependencies to report.
    injectMembersBindings.add(_deviceUtils);
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_contentFactory);
    injectMembersBindings.add(_folioXmlReader);
    injectMembersBindings.add(_controllerFactory);
    injectMembersBindings.add(_libraryModel);
    injectMembersBindings.add(_operationFactory);
    injectMembersBindings.add(_executor);
    injectMembersBindings.add(_viewModel);
    injectMembersBindings.add(_rendererFactory);
    injectMembersBindings.add(_bitmapFactory);
    injectMembersBindings.add(_bitmapPool);
    injectMembersBindings.add(_pdfManager);
    injectMembersBindings.add(_mediaPlaybackManager);
    injectMembersBindings.add(_persistenceManager);
    injectMembersBindings.add(_threadUtils);
    injectMembersBindings.add(_storageUtils);
    injectMembersBindings.add(_gestureDetector);
    injectMembersBindings.add(_gestureListener);
    injectMembersBindings.add(supertype);
  }

  @Override
  public FolioActivity get() {
    // A plain instance from the no-argument constructor, filled in by injectMembers before it is
    // returned, so callers of get always receive an injected activity.
    FolioActivity result = new FolioActivity();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(FolioActivity object) {
    // Each get asks its binding for an instance, which is shared or new depending on how that
    // dependency is bound in the graph. If attach has not run, the binding field is null and this
    // line throws NullPointerException.
    object._deviceUtils = _deviceUtils.get();
    object._navigationController = _navigationController.get();
    object._contentFactory = _contentFactory.get();
    object._folioXmlReader = _folioXmlReader.get();
    object._controllerFactory = _controllerFactory.get();
    object._libraryModel = _libraryModel.get();
    object._operationFactory = _operationFactory.get();
    object._executor = _executor.get();
    object._viewModel = _viewModel.get();
    object._rendererFactory = _rendererFactory.get();
    object._bitmapFactory = _bitmapFactory.get();
    object._bitmapPool = _bitmapPool.get();
    object._pdfManager = _pdfManager.get();
    object._mediaPlaybackManager = _mediaPlaybackManager.get();
    object._persistenceManager = _persistenceManager.get();
    object._threadUtils = _threadUtils.get();
    object._storageUtils = _storageUtils.get();
    object._gestureDetector = _gestureDetector.get();
    object._gestureListener = _gestureListener.get();
    // Superclass fields are filled last, after all of FolioActivity's own fields, by delegating to
    // DpsActivity's members binding.
    supertype.injectMembers(object);
  }

}
