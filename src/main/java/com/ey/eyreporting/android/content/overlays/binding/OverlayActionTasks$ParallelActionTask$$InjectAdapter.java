/*
 * Dagger members-injection adapter for ParallelActionTask. attach looks up the BackgroundExecutor
 * binding by its class-name key, and getDependencies reports it as a field dependency.
 * injectMembers then sets the task's field from that binding. The task requests injection before
 * building its children, and runActions later hands each child to this executor.
 */
package com.ey.eyreporting.android.content.overlays.binding;

import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

public final class OverlayActionTasks$ParallelActionTask$$InjectAdapter extends Binding<OverlayActionTasks.ParallelActionTask> implements MembersInjector<OverlayActionTasks.ParallelActionTask> {
  private Binding<BackgroundExecutor> _backgroundExecutor;

  public OverlayActionTasks$ParallelActionTask$$InjectAdapter() {
    super(null, "members/com.ey.eyreporting.android.content.overlays.binding.OverlayActionTasks$ParallelActionTask", NOT_SINGLETON, OverlayActionTasks.ParallelActionTask.class);
  }

  @Override public void attach(Linker linker) {
    _backgroundExecutor = (Binding<BackgroundExecutor>) linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor", OverlayActionTasks.ParallelActionTask.class);
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_backgroundExecutor);
  }

  @Override public void injectMembers(OverlayActionTasks.ParallelActionTask object) {
    object._backgroundExecutor = _backgroundExecutor.get();
  }
}
