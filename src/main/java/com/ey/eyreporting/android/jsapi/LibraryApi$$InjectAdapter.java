/*
 * Dagger binding that both constructs and injects LibraryApi. attach resolves the LibraryModel the
 * constructor needs and the members binding of FolioApiService. get builds the instance from the
 * model, then has the FolioApiService binding inject the inherited fields.
 */
package com.ey.eyreporting.android.jsapi;

import com.ey.eyreporting.android.library.model.LibraryModel;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding to inject the members of
 * {@link com.ey.eyreporting.android.jsapi.LibraryApi}.
 */
public final class LibraryApi$$InjectAdapter extends Binding<LibraryApi>
    implements MembersInjector<LibraryApi>, Provider<LibraryApi>
{
    private Binding<LibraryModel> libraryModel;
    private Binding<FolioApiService> supertype;

    public LibraryApi$$InjectAdapter()
    {
        // Unlike the members-only mediator bindings, this one has a provide key, so LibraryApi can
        // be requested directly; true marks it a singleton, matching the class's @Singleton.
        super("com.ey.eyreporting.android.jsapi.LibraryApi",
            "members/com.ey.eyreporting.android.jsapi.LibraryApi", true, LibraryApi.class);
    }

    @Override
    public void attach(Linker linker)
    {
        libraryModel = (Binding<LibraryModel>) linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel",
            LibraryApi.class);
        supertype = (Binding<FolioApiService>) linker.requestBinding("members/com.ey.eyreporting.android.jsapi.FolioApiService",
            LibraryApi.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
    {
        // The constructor argument counts as a get dependency, and the inherited fields as a
        // members dependency.
        getBindings.add(libraryModel);
        injectMembersBindings.add(supertype);
    }

    @Override
    public LibraryApi get()
    {
        LibraryApi result = new LibraryApi(libraryModel.get());
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LibraryApi object)
    {
        supertype.injectMembers(object);
    }
}
