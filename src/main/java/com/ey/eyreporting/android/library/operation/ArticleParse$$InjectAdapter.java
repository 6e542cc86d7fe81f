/*
 * Fills the injected fields of ArticleParse for the Dagger 1 graph. This binding provides no
 * instances itself, so ArticleParse objects are created elsewhere and then passed to
 * injectMembers. attach resolves five field bindings plus the members binding of the Operation
 * superclass, and getDependencies reports all six as members dependencies. injectMembers sets the
 * subclass fields and then delegates to the Operation binding for the inherited ones.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader;
import com.ey.eyreporting.android.logging.LoggingService;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.utils.FileUtils;
import com.ey.eyreporting.android.utils.factories.StreamFactory;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

/**
 * A {@link dagger.internal.Binding} for {@link com.ey.eyreporting.android.library.operation.ArticleParse}.
 * Supports Field dependency injection.
 */
public final class ArticleParse$$InjectAdapter extends Binding<ArticleParse> implements
        MembersInjector<ArticleParse> {

    private Binding<FolioXmlReader> _folioXmlReader;
    private Binding<StreamFactory> _streamFactory;
    private Binding<FileUtils> _fileUtils;
    private Binding<PersistenceManager> _persistenceManager;
    private Binding<LoggingService> _loggingService;

    private Binding<Operation> operationBinding;

    public ArticleParse$$InjectAdapter() {

        // A null provide key registers only the "members/" key, so the graph cannot construct
        // ArticleParse. The false flag makes the binding non-singleton, which suits an operation
        // built from its own Article.
        super(null, "members/com.ey.eyreporting.android.library.operation.ArticleParse", false, ArticleParse.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void attach(Linker linker) {

        // ArticleParse requires Field injection.
        _folioXmlReader = (Binding<FolioXmlReader>) linker.requestBinding("com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader",
            ArticleParse.class);
        _streamFactory = (Binding<StreamFactory>) linker.requestBinding("com.ey.eyreporting.android.utils.factories.StreamFactory",
            ArticleParse.class);
        _fileUtils = (Binding<FileUtils>) linker.requestBinding("com.ey.eyreporting.android.utils.FileUtils", ArticleParse.class);
        _persistenceManager =
            (Binding<PersistenceManager>) linker.requestBinding("com.ey.eyreporting.android.persistence.PersistenceManager", ArticleParse.class);
        _loggingService =
            (Binding<LoggingService>) linker.requestBinding("com.ey.eyreporting.android.logging.LoggingService", ArticleParse.class);

        // Requests the superclass's members binding rather than a provider, so the @Inject fields
        // declared on Operation are filled on this same object.
        operationBinding = (Binding<Operation>) linker.requestBinding("members/com.ey.eyreporting.android.library.operation.Operation",
            ArticleParse.class, false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {

        // ArticleParse requires Field injection.
        injectMembersBindings.add(_folioXmlReader);
        injectMembersBindings.add(_streamFactory);
        injectMembersBindings.add(_fileUtils);
        injectMembersBindings.add(_persistenceManager);
        injectMembersBindings.add(_loggingService);
        // The superclass binding is listed with the field bindings so the linker resolves it
        // before injectMembers runs.
        injectMembersBindings.add(operationBinding);
    }

    @Override
    public void injectMembers(ArticleParse object) {

        object._folioXmlReader = _folioXmlReader.get();
        object._streamFactory = _streamFactory.get();
        object._fileUtils = _fileUtils.get();
        object._persistenceManager = _persistenceManager.get();
        object._loggingService = _loggingService.get();
        // Runs last, after the subclass fields have been set.
        operationBinding.injectMembers(object);
    }

}
