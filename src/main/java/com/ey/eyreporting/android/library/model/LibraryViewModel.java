/*
 * Keeps the list of folios the library screen shows, derived from LibraryModel by filtering on
 * visibility rules and a text constraint and then sorting with _folioComparator. The list is
 * rebuilt on the background executor, either on request or after a LibraryUpdate or SignOut
 * completes without error. The model's change signal is what reveals those operations. A rebuilt
 * list replaces the stored one and is announced through _changedSignal only when its contents
 * differ. The filter string sits behind synchronized accessors and the published list in a
 * volatile field, so the UI thread can read while the executor writes.
 */
package com.ey.eyreporting.android.library.model;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.operation.FolioArchive;
import com.ey.eyreporting.android.library.operation.FolioDownload;
import com.ey.eyreporting.android.library.operation.FolioDownloadProgress;
import com.ey.eyreporting.android.library.operation.LibraryUpdate;
import com.ey.eyreporting.android.library.operation.Operation;
import com.ey.eyreporting.android.library.operation.OperationManager;
import com.ey.eyreporting.android.library.operation.SignOut;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.RenditionUtils;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;
import com.google.common.base.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Contains UI model data for the Library. Essentially the list of displayable
 * folios and filtering/sorting.
 */
@Singleton
public class LibraryViewModel {

    @Inject
    LibraryModel _libraryModel;

    @Inject
    BackgroundExecutor _executor;

    @Inject
    RenditionUtils _renditionUtils;

    @Inject
    SettingsService _settingsService;

    @Inject
    OperationManager _operationManager;

    // Displayed data, read on the UI thread and set by updates on the background executor.
    private volatile List<Folio> _displayableFolios = null;

    // Filter state.
    private String _filterConstraint = null;

    private final SignalFactory.SignalImpl<Void> _changedSignal;

    @Inject
    public LibraryViewModel(final SignalFactory signalFactory, final LibraryModel model) {

        // Field injection has to happen first, because the next line dereferences
        // _operationManager, which would otherwise still be null.
        MainApplication.getApplication().getApplicationGraph().inject(this);

        // The handler fields are instance initializers, which run before this constructor body, so
        // they are already non-null when registered here.
        _operationManager.getCurrentOperations().getAddSignal().add(_operationAddedHandler);

        _changedSignal = signalFactory.<Void>createSignal();
        // Subscribes through the constructor argument, while _changeHandler later reads the
        // injected _libraryModel field; both come from the LibraryModel binding.
        model.getChangedSignal().add(_changeHandler);
    }

    public SignalFactory.SignalImpl<Void> getChangedSignal() {

        return _changedSignal;
    }

    /**
     * When the library is changed, this function is called. If a library update
     * or sign out has started, the displayable folios are refreshed once it is done.
     */
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {

        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> data) {

            for (PropertyChange<LibraryModel> change : data) {
                final String propertyName = change.getPropertyName();
                // Other property names are ignored; only a change of the current state-changing
                // operation matters here.
                if (propertyName.equals("currentStateChangingOperation")) {
                    final Operation<?> operation = _libraryModel.getCurrentStateChangingOperation();

                    // these operations could change the library and this
                    // view model in the background:
                    // LibraryUpdate, SignOut

                    if (operation instanceof LibraryUpdate || operation instanceof SignOut) {
                        // The refresh waits for this operation's work-done signal rather than
                        // running now, because the operation changes the library in the
                        // background.
                        operation.getWorkDoneSignal().addOnce(_updateDoneHandler);
                    }
                }
            }
        }
    };

    private final Signal.Handler<Operation<Void>> _updateDoneHandler = new Signal.Handler<Operation<Void>>() {

        @Override
        public void onDispatch(Operation<Void> data) {

            // A failed operation, one with a non-null throwable, leaves the displayed list as it
            // was.
            if (data.getThrowable() == null) {
                updateDisplayableFoliosAsync();
            }
        }

    };

    private final Signal.Handler<Operation<FolioDownloadProgress>> _folioDownloadDoneHandler =
        new Signal.Handler<Operation<FolioDownloadProgress>>() {

        @Override
        public void onDispatch(Operation<FolioDownloadProgress> data) {
        }

    };

    private final Signal.Handler<Operation<Void>> _folioArchiveDoneHandler = new Signal.Handler<Operation<Void>>() {

        @Override
        public void onDispatch(Operation<Void> data) {
        }
    };

    private final Signal.Handler<List<Operation<?>>> _operationAddedHandler = new Signal.Handler<List<Operation<?>>>() {

        @Override
        public void onDispatch(List<Operation<?>> data) {
            // Only the first operation in the dispatched list is examined.
            Operation<?> operation = data.get(0);
            if (null != operation) {
                // Download and archive operations get a handler on their removed signal; other
                // operation types are ignored.
                if (operation instanceof FolioDownload) {
                    ((FolioDownload) operation).getRemovedSignal().add(_folioDownloadDoneHandler);
                } else if (operation instanceof FolioArchive) {
                    ((FolioArchive) operation).getRemovedSignal().add(_folioArchiveDoneHandler);
                }
            }
        }
    };

    /**
     * Updates the display list on the background executor.
     */
    public void updateDisplayableFoliosAsync() {

        // The rebuild runs on the executor's thread, and listeners are notified through
        // _changedSignal from that thread.
        _executor.execute(new Runnable() {

            @Override
            public void run() {
                updateDisplayableFolios();
            }
        });
    }

    /**
     * Filters the folio model list and sorts it using the _folioComparator field.
     */
    public void updateDisplayableFolios() {

        // Read once through the synchronized getter, so the whole pass filters with one value even
        // if setFilterConstraint runs meanwhile.
        final String filterConstraint = getFilterConstraint();

        // Filter for displayable folios.
        final List<Folio> displayableFolios = new ArrayList<Folio>(_libraryModel.getFolios().values());

        for (Iterator<Folio> iter = displayableFolios.iterator(); iter.hasNext();) {
            final Folio folio = iter.next();
            // The Adobe content viewer branch keeps only free or viewable folios that match the
            // constraint. The other branch also keeps folios with a current operation, an
            // entitlement type or a price. For example, a folio that is neither free nor viewable
            // but has price "0.99" survives only in the second branch.
            if (_settingsService.isAdobeContentViewer()) {
                if ((folio.isFree() || folio.isViewable()) && folioMatchesConstraint(folio, filterConstraint)) {
                    continue;
                } else {
                    iter.remove();
                }
            } else {
                // TODO this is more complicated now since we can see
                // purchasable folios.
                if (folio.isViewable() || null != folio.getCurrentStateChangingOperation() || folio.isFree()
                    || !Strings.isNullOrEmpty(folio.getEntitlementType()) || !Strings.isNullOrEmpty(folio.getPrice())) {
                    // Only retain viewable folios, folios being/pending
                    // downloads or free folios.
                    if (!folioMatchesConstraint(folio, filterConstraint)) {
                        iter.remove();
                    }
                } else {
                    iter.remove();
                }
            }
        }

        // Sort folios by date, title, issue number and lastly staged.
        Collections.sort(displayableFolios, _folioComparator);

        // List.equals compares element by element in order, so a rebuild yielding the same folios
        // in the same order publishes nothing. On the first run the stored list is null, so the
        // new list is always published.
        if (!displayableFolios.equals(_displayableFolios)) {
            _displayableFolios = displayableFolios;

            // Listeners receive null and must call getDisplayableFolios to get the data.
            _changedSignal.dispatch(null);
        }
    }

    public List<Folio> getDisplayableFolios() {

        // Returns null until the first rebuild has finished.
        return _displayableFolios;
    }

    private boolean folioMatchesConstraint(Folio folio, CharSequence filterConstraint) {

        // A null or empty constraint matches every folio.
        if (filterConstraint != null && filterConstraint.length() != 0) {
            // Matching is a case-insensitive substring test on magazine title, folio number or
            // product id, and any one match suffices; a null field never matches. For example,
            // constraint "ab" becomes "AB" and matches the title "Annual Abstract".
            String upperConstraint = filterConstraint.toString().toUpperCase();
            // Check each field to see if they contain the filter string.
            if (folio.getMagazineTitle() == null || !folio.getMagazineTitle().toUpperCase().contains(upperConstraint)) {
                if (folio.getFolioNumber() == null || !folio.getFolioNumber().toUpperCase().contains(upperConstraint)) {
                    if (folio.getProductId() == null || !folio.getProductId().toUpperCase().contains(upperConstraint)) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Only stores the string; the displayed list changes after a later updateDisplayableFolios or
     * updateDisplayableFoliosAsync call.
     */
    public synchronized void setFilterConstraint(String constraint) {

        _filterConstraint = constraint;
    }

    public synchronized String getFilterConstraint() {

        return _filterConstraint;
    }

    /**
     * Comparator used for sorting that will consider date, magazine title,
     * folio number and lastly staged state.
     */
    public final Comparator<Folio> _folioComparator = new Comparator<Folio>() {


        @Override
        public int compare(Folio folio1, Folio folio2) {
            // Null dates sort before dated folios. Between two dates the newer one comes first: a
            // later date1 gives a positive compareTo, which is negated to negative, so folio1
            // sorts first.
            Date date1 = folio1.getDate();
            Date date2 = folio2.getDate();
            int result = 0;
            if (date1 == null && date2 == null) {
                result = 0;
            } else if (date1 == null) {
                result = -1;
            } else if (date2 == null) {
                result = 1;
            } else {
                // Reverse order dates.
                result = -date1.compareTo(date2);
            }
            
            // Titles break date ties, compared ignoring case, with a null title sorting first.
            if (result == 0) {
            	String title1 = folio1.getMagazineTitle();
            	String title2 = folio2.getMagazineTitle();
            	if (title1 == null && title2 == null) {
            		result = 0;
            	} else if (title1 == null) {
            		result = -1;
            	} else if (title2 == null) {
            		result = 1;
            	} else {
                	result = title1.compareToIgnoreCase(title2);
            	}
            }

            // Folio numbers break any remaining ties in the same way, null first and ignoring
            // case.
            if (result == 0) {
                String issue1 = folio1.getFolioNumber();
                String issue2 = folio2.getFolioNumber();
                if (issue1 == null && issue2 == null) {
                    result = 0;
                } else if (issue1 == null) {
                    result = -1;
                } else if (issue2 == null) {
                    result = 1;
                } else {
                    result = issue1.compareToIgnoreCase(issue2);
                }
            }
            if (result == 0) {
                // Issues are equally ranked so show staged before not staged(current).
                Boolean stage1 = folio1.isStage();
                Boolean stage2 = folio2.isStage();
                // The operands are swapped so that true sorts before false. A staged folio1 and an
                // unstaged folio2 give false.compareTo(true), which is -1, so the staged folio
                // comes first.
                result = stage2.compareTo(stage1);
            }

            return result;
        }

    };

}
