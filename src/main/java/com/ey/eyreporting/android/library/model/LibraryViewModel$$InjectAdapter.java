/*
 * Builds and injects LibraryViewModel for the Dagger 1 object graph. attach resolves one binding
 * per dependency through the linker, and getDependencies reports which bindings are constructor
 * arguments and which are field targets. get constructs the view model from the SignalFactory and
 * LibraryModel bindings and then fills its five injected fields. The binding is registered under
 * both the plain class key and its "members/" key and is marked singleton, so the graph hands out
 * one shared instance.
 */
package com.ey.eyreporting.android.library.model;

import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.operation.OperationManager;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.RenditionUtils;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@link dagger.internal.Binding} for {@link com.ey.eyreporting.android.library.model.LibraryViewModel}.
 * Supports Field and Constructor dependency injection.
 */
public final class LibraryViewModel$$InjectAdapter extends Binding<LibraryViewModel> implements
        MembersInjector<LibraryViewModel>, Provider<LibraryViewModel> {

    private Binding<SignalFactory> signalFactoryBinding;

    private Binding<LibraryModel> libraryModelParamBinding;

    private Binding<LibraryModel> libraryModelFieldBinding;

    private Binding<BackgroundExecutor> executorBinding;

    private Binding<RenditionUtils> renditionUtilsBinding;

    private Binding<SettingsService> settingsServiceBinding;

    private Binding<OperationManager> operationManagerBinding;

    public LibraryViewModel$$InjectAdapter() {

        // The true flag marks this binding singleton, which matches the @Singleton annotation on
        // LibraryViewModel; the last argument is the bound class.
        super("com.ey.eyreporting.android.library.model.LibraryViewModel", "members/"
            + "com.ey.eyreporting.android.library.model.LibraryViewModel", true, LibraryViewModel.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {

        // LibraryViewModel requires Constructor injection.
        signalFactoryBinding = (Binding<SignalFactory>) linker.requestBinding("com.ey.eyreporting.android.signal.SignalFactory",
            LibraryViewModel.class);
        // LibraryModel is requested again just below for the _libraryModel field. Both requests
        // use the same key, so the constructor argument and the field resolve from the same
        // LibraryModel binding.
        libraryModelParamBinding = (Binding<LibraryModel>) linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel",
            LibraryViewModel.class);
        // LibraryViewModel requires Field injection.
        libraryModelFieldBinding = (Binding<LibraryModel>) linker.requestBinding("com.ey.eyreporting.android.library.model.LibraryModel",
            LibraryViewModel.class);
        executorBinding = (Binding<BackgroundExecutor>) linker.requestBinding("com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor",
            LibraryViewModel.class);
        renditionUtilsBinding = (Binding<RenditionUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.RenditionUtils",
            LibraryViewModel.class);
        settingsServiceBinding = (Binding<SettingsService>) linker.requestBinding("com.ey.eyreporting.android.configuration.SettingsService",
            LibraryViewModel.class);
        operationManagerBinding = (Binding<OperationManager>) linker.requestBinding("com.ey.eyreporting.android.library.operation.OperationManager",
            LibraryViewModel.class);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

        // LibraryViewModel requires Constructor injection.
        getBindings.add(signalFactoryBinding);
        // Only these two bindings go into getBindings because the constructor needs them; the
        // remaining bindings are needed only by injectMembers.
        getBindings.add(libraryModelParamBinding);
        // LibraryViewModel requires Field injection.
        injectMembersBindings.add(libraryModelFieldBinding);
        injectMembersBindings.add(executorBinding);
        injectMembersBindings.add(renditionUtilsBinding);
        injectMembersBindings.add(settingsServiceBinding);
        injectMembersBindings.add(operationManagerBinding);
    }

    @Override
    public LibraryViewModel get() {

        // attach must have run before get, otherwise these binding fields are still null.
        LibraryViewModel result =
            new LibraryViewModel(signalFactoryBinding.get(), libraryModelParamBinding.get());
        // Field injection runs after the constructor returns, so any field the constructor already
        // set is assigned again here.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(LibraryViewModel object) {

        // These assignments write package-private fields directly, which is why this class lives
        // in the view model's package.
        object._libraryModel = libraryModelFieldBinding.get();
        object._executor = executorBinding.get();
        object._renditionUtils = renditionUtilsBinding.get();
        object._settingsService = settingsServiceBinding.get();
        object._operationManager = operationManagerBinding.get();
    }

}
