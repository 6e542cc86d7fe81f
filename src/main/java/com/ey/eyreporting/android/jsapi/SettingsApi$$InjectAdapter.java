package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.analytics.TrackerService;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binder} of injectable members.
 */
public final class SettingsApi$$InjectAdapter extends Binding<SettingsApi>
        implements Provider<SettingsApi>, MembersInjector<SettingsApi>
{
    private Binding<TrackerService> trackerService;
    private Binding<JsApiService> supertype;

    public SettingsApi$$InjectAdapter()
    {
        // Unlike members-only adapters, this one has a provide key, so Dagger can construct
        // SettingsApi itself through get().
        super("com.ey.eyreporting.android.jsapi.SettingsApi", "members/com.ey.eyreporting.android.jsapi.SettingsApi", false,
            SettingsApi.class);
    }

    /**
     * Used internally to link bindings/providers together at run time
     * according to their dependency graph.
     */
    @Override public void attach(Linker linker)
    {
        trackerService = (Binding<TrackerService>) linker.requestBinding("com.ey.eyreporting.android.analytics.TrackerService",
            SettingsApi.class);
        // JsApiService's members are injected through this supertype binding, after construction.
        supertype = (Binding<JsApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.JsApiService",
            SettingsApi.class, false, true);
    }

    /**
     * Register the types supplied members may be injected into. Subclasses
     * of {@code Binding} should override this method.
     */
    @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // The TrackerService binding goes into getBindings because it is needed as a constructor
        // argument, not as a field.
        getBindings.add(trackerService);
        injectMembersBindings.add(supertype);
    }

    @Override public SettingsApi get()
    {
        // Constructor injection happens first, then members injection, which here only covers the
        // supertype's fields.
        SettingsApi result = new SettingsApi(trackerService.get());
        injectMembers(result);
        return result;
    }

    /**
     * Inject members onto {@code t}. This may only be called after
     * {@link #attach} has been invoked. Implementations of this method
     * should be try-free.
     */
    @Override public void injectMembers(SettingsApi t)
    {
        supertype.injectMembers(t);
    }
}
