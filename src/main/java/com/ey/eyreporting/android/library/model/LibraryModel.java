/*
 * Builds the library when constructed: the stored folios are loaded with their articles into a
 * signaling map keyed by id. The model also tracks sign-in and the one state-changing operation
 * that may run at a time. signIn and signOut refuse to start while an operation is current. A
 * running operation reports itself through setCurrentStateChangingOperation as it starts and ends,
 * and each report dispatches a change. Sign-in state comes from the authentication provider, whose
 * changes are passed on as isSignedIn changes on this model's signal.
 */
package com.ey.eyreporting.android.library.model;

import com.ey.eyreporting.android.auth.AuthenticationProvider;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.operation.Operation;
import com.ey.eyreporting.android.library.operation.OperationFactory;
import com.ey.eyreporting.android.library.operation.SignIn;
import com.ey.eyreporting.android.library.operation.SignOut;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.signal.collection.SignalingHashMap;
import com.ey.eyreporting.android.utils.ModificationKey;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The library: the stored folios, keyed by id, and the sign-in state.
 */
@Singleton
public class LibraryModel implements Operation.Owner {

	private final PersistenceManager _persistenceManager;
	private final AuthenticationProvider _authenticationProvider;
	private final OperationFactory _operationFactory;
	private final BackgroundExecutor _executor;
	/**
	 * Keyed by folio id, which removeFolios relies on when it removes by id.
	 */
	private final SignalingHashMap<String, Folio> _folios = new SignalingHashMap<String, Folio>();
	private final SignalFactory.SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;
	/**
	 * Guarded by this; null while no state-changing operation is current.
	 */
	private Operation<?> _currentStateChangingOperation;

	@Inject
	public LibraryModel(PersistenceManager persistenceManager, AuthenticationProvider authenticationProvider,
			OperationFactory operationFactory, BackgroundExecutor executor, SignalFactory signalFactory) {
		_persistenceManager = persistenceManager;
		_authenticationProvider = authenticationProvider;
		_operationFactory = operationFactory;
		_executor = executor;
		_changedSignal = signalFactory.createSignal();
		// Runs inside the constructor, so the map is filled before the graph hands out the model.
		load();
		_authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>() {
			@Override
			public void onDispatch(Boolean isSignedIn) {
				dispatchChange("isSignedIn", isSignedIn);
			}
		});
	}

	private void load() {
		try {
			for (Folio folio : _persistenceManager.loadFolios()) {
				for (Article article : _persistenceManager.loadArticlesOf(folio)) {
					// Links both ways: the article knows its folio, and the folio lists the
					// article.
					article.setFolio(folio);
					folio.getArticles().add(article);
				}
				_folios.put(folio.getId(), folio);
			}
		} catch (SQLException e) {
			// A database failure is only logged, and the library keeps whatever folios were loaded
			// before it.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot load the library");
		}
	}

	public SignalingHashMap<String, Folio> getFolios() {
		return _folios;
	}

	/**
	 * Stores every folio.
	 */
	public void persist() throws SQLException {
		// Iterates over a copy, so changes to the map while folios persist cannot break the loop.
		for (Folio folio : new ArrayList<Folio>(_folios.values())) {
			folio.persist();
		}
	}

	public void removeFolios(ModificationKey key, Collection<Folio> folios) {
		// The key is checked before the map is touched.
		ModificationKey.check(key);
		final List<String> ids = new ArrayList<String>();
		for (Folio folio : folios) ids.add(folio.getId());
		// Removes by id, so a different instance with the same id still removes the stored folio.
		_folios.removeAll(ids);
	}

	public boolean isSignedIn() {
		return _authenticationProvider.isAuthenticated();
	}

	/**
	 * Starts a sign-in, or returns null while another state-changing operation runs.
	 */
	public SignIn signIn(String username, String password) {
		final SignIn operation;
		synchronized (this) {
			// Returns null at once when an operation is already current, without creating a new
			// one.
			if (_currentStateChangingOperation != null) return null;
			operation = _operationFactory.createSignIn(username, password);
		}
		// A DoubleStartException from start also comes back to the caller as null.
		return start(operation) ? operation : null;
	}

	/**
	 * Starts a sign-out, or returns null while another state-changing operation runs.
	 */
	public SignOut signOut() {
		final SignOut operation;
		synchronized (this) {
			if (_currentStateChangingOperation != null) return null;
			operation = _operationFactory.createSignOut();
		}
		return start(operation) ? operation : null;
	}

	private boolean start(Operation<?> operation) {
		try {
			// The operation's work is queued on the shared background executor.
			operation.start(_executor);
			return true;
		} catch (Operation.DoubleStartException e) {
			DpsLog.e(DpsLogCategory.LIBRARY, e);
			return false;
		}
	}

	@Override
	public synchronized Operation<?> getCurrentStateChangingOperation() {
		return _currentStateChangingOperation;
	}

	@Override
	public void setCurrentStateChangingOperation(ModificationKey key, Operation<?> operation) {
		ModificationKey.check(key);
		synchronized (this) {
			// Only the assignment is locked; the signal below is dispatched outside the lock, so
			// handlers can call back into the model.
			_currentStateChangingOperation = operation;
		}
		// Dispatched for null too, so listeners learn when the current operation has ended.
		dispatchChange("currentStateChangingOperation", operation);
	}

	/**
	 * Dispatches lists of changes: "currentStateChangingOperation" and "isSignedIn".
	 */
	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal() {
		return _changedSignal;
	}

	private void dispatchChange(String name, Object value) {
		// Each dispatch carries a one-element list with this model as the source.
		_changedSignal.dispatch(Collections.singletonList(new PropertyChange<LibraryModel>(this, name, value)));
	}
}
