/*
 * Dagger binding that constructs ReadingApi from the resolved FolioViewModel, then injects the
 * fields it inherits from FolioApiService through that class's members binding. attach must run
 * before get or injectMembers, which read the resolved bindings.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.folioview.model.FolioViewModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject the members of
 * {@link com.ey.eyreporting.android.jsapi.ReadingApi}.
 */
public final class ReadingApi$$InjectAdapter extends Binding<ReadingApi>
    implements MembersInjector<ReadingApi>, Provider<ReadingApi>
{
    private Binding<FolioViewModel> folioViewModel;
    private Binding<FolioApiService> supertype;

    public ReadingApi$$InjectAdapter()
    {
        // A provide key plus true lets ReadingApi be requested directly as a singleton, in line
        // with its @Singleton annotation.
        super("com.ey.eyreporting.android.jsapi.ReadingApi",
            "members/com.ey.eyreporting.android.jsapi.ReadingApi", true, ReadingApi.class);
    }

    @Override
    public void attach(Linker linker)
    {
        folioViewModel = (Binding<FolioViewModel>) linker.requestBinding("com.ey.eyreporting.android.folioview.model.FolioViewModel",
            ReadingApi.class);
        supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.FolioApiService",
            ReadingApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // The view model feeds the constructor, so it is a get dependency, while the supertype
        // binding only injects fields.
        getBindings.add(folioViewModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public ReadingApi get()
    {
        ReadingApi result = new ReadingApi(folioViewModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ReadingApi object)
    {
        supertype.injectMembers(object);
    }
}
