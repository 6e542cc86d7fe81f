/*
 * Dagger binding for HtmlLibraryFragment. attach looks up bindings for the three injected
 * services, getDependencies reports them as member-injection dependencies, and get builds a
 * fragment with its no-argument constructor and fills its fields through injectMembers. attach
 * must run before get or injectMembers, because the binding fields are null until then.
 */
package com.ey.eyreporting.android;

import com.ey.eyreporting.android.analytics.TrackerServiceUtils;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.utils.PreferencesService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger binding that creates HtmlLibraryFragment instances and injects
 * their members.
 */
public final class HtmlLibraryFragment$$InjectAdapter extends Binding<HtmlLibraryFragment>
    implements MembersInjector<HtmlLibraryFragment>, Provider<HtmlLibraryFragment> {
  private Binding<PreferencesService> _preferencesService;
  private Binding<SettingsService> _settingsService;
  private Binding<TrackerServiceUtils> _trackerServiceUtils;

  public HtmlLibraryFragment$$InjectAdapter() {
    // The binding is registered under both the plain key and the members/ key, is marked as not a
    // singleton, and names HtmlLibraryFragment as the class that requires it.
    super("com.ey.eyreporting.android.HtmlLibraryFragment", "members/com.ey.eyreporting.android.HtmlLibraryFragment", false, HtmlLibraryFragment.class);
  }

  /**
   * Links to dependencies in the dependency graph.
   */
  @Override public void attach(Linker linker) {
    // Each key is a fully qualified class name, and the fragment class is passed as the requester.
    _preferencesService = (Binding<PreferencesService>) linker.requestBinding("com.ey.eyreporting.android.utils.PreferencesService", HtmlLibraryFragment.class);
    _settingsService = (Binding<SettingsService>) linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService", HtmlLibraryFragment.class);
    _trackerServiceUtils = (Binding<TrackerServiceUtils>) linker.requestBinding("com.ey.eyreporting.android.analytics.TrackerServiceUtils", HtmlLibraryFragment.class);
  }

  /**
   * Adds the member-injection dependencies of this type to {@code injectMembersBindings}.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(_preferencesService);
    injectMembersBindings.add(_settingsService);
    injectMembersBindings.add(_trackerServiceUtils);
  }

  /**
   * Returns the fully-injected instance.
   */
  @Override public HtmlLibraryFragment get() {
    HtmlLibraryFragment result = new HtmlLibraryFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields of {@code object}.
   */
  @Override public void injectMembers(HtmlLibraryFragment object) {
    // Each field takes whatever the linked binding's get returns, so the fragment shares or gets
    // fresh service objects according to how those bindings are scoped.
    object._preferencesService = _preferencesService.get();
    object._settingsService = _settingsService.get();
    object._trackerServiceUtils = _trackerServiceUtils.get();
  }
}
