/*
 * Dagger members-injection adapter that fills the six @Inject fields of OpenLinkActionTask from
 * the application graph. The linker first calls attach to look up one binding per dependency by
 * its class-name key. getDependencies then reports those bindings so the graph can link them.
 * injectMembers copies each binding's current value into the task's package-visible field. attach
 * must run before injectMembers, or the binding fields are still null.
 */
package com.ey.eyreporting.android.content.overlays.binding;

import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.ey.eyreporting.android.utils.FileUtils;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OverlayActionTasks$OpenLinkActionTask$$InjectAdapter extends Binding<OverlayActionTasks.OpenLinkActionTask> implements MembersInjector<OverlayActionTasks.OpenLinkActionTask> {
  private Binding<NavigationController> _navigationController;
  private Binding<TrackerService> _trackerService;
  private Binding<ExternalIntentHandler> _externalIntentHandler;
  private Binding<FileUtils> _fileUtils;
  private Binding<FolioViewModel> _folioViewModel;
  private Binding<ThreadUtils> _threadUtils;

  public OverlayActionTasks$OpenLinkActionTask$$InjectAdapter() {
    // No provide key is passed, only the "members/" key, so this binding injects fields into an
    // existing task rather than constructing one.
    super(null, "members/com.ey.eyreporting.android.content.overlays.binding.OverlayActionTasks$OpenLinkActionTask", NOT_SINGLETON, OverlayActionTasks.OpenLinkActionTask.class);
  }

  @Override public void attach(Linker linker) {
    // Keys are fully qualified class names; the task class is passed as the requester so link
    // errors can name who asked.
    _navigationController = (Binding<NavigationController>) linker.requestBinding("com.ey.eyreporting.android.folioview.controller.NavigationController", OverlayActionTasks.OpenLinkActionTask.class);
    _trackerService = (Binding<TrackerService>) linker.requestBinding("com.ey.eyreporting.android.analytics.TrackerService", OverlayActionTasks.OpenLinkActionTask.class);
    _externalIntentHandler = (Binding<ExternalIntentHandler>) linker.requestBinding("com.ey.eyreporting.android.utils.ExternalIntentHandler", OverlayActionTasks.OpenLinkActionTask.class);
    _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.FileUtils", OverlayActionTasks.OpenLinkActionTask.class);
    _folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.ey.eyreporting.android.folioview.model.FolioViewModel", OverlayActionTasks.OpenLinkActionTask.class);
    _threadUtils = (Binding<ThreadUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.ThreadUtils", OverlayActionTasks.OpenLinkActionTask.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // The getBindings set is left untouched because nothing is constructor-injected; every
    // dependency is a field dependency.
    injectMembersBindings.add(_navigationController);
    injectMembersBindings.add(_trackerService);
    injectMembersBindings.add(_externalIntentHandler);
    injectMembersBindings.add(_fileUtils);
    injectMembersBindings.add(_folioViewModel);
    injectMembersBindings.add(_threadUtils);
  }

  @Override public void injectMembers(OverlayActionTasks.OpenLinkActionTask object) {
    // The task's constructor reads _fileUtils and _folioViewModel right after injection for
    // scheme-less uris, so these must be set before it continues.
    object._navigationController = _navigationController.get();
    object._trackerService = _trackerService.get();
    object._externalIntentHandler = _externalIntentHandler.get();
    object._fileUtils = _fileUtils.get();
    object._folioViewModel = _folioViewModel.get();
    object._threadUtils = _threadUtils.get();
  }
}
