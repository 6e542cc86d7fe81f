/*
 * Runs library operations through an executor that calls run on the calling thread, so every
 * signal has fired by the time start returns. The order of events can then be read from the shared
 * _events list. Work is an Operation owned by the LibraryModel; it records whether it is its
 * owner's current operation and how many operations the OperationManager holds. Download shows how
 * BaseFolioDownload instances stack in the StackDownloadManager. The tests cover the lifecycle
 * order, failure reporting, cancel before start, and the download stack.
 */
package com.ey.eyreporting.android.library.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.signal.Signal;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OperationTest {

	private static final Executor SAME_THREAD = new Executor() {
		@Override
		public void execute(Runnable runnable) {
			runnable.run();
		}
	};

	/**
	 * JUnit makes a new instance per test, so each test starts with an empty log.
	 */
	private final List<String> _events = new ArrayList<String>();
	private ObjectGraph _graph;
	private LibraryModel _libraryModel;

	@Before
	public void setUp() {
		_graph = MainApplication.getApplication().getApplicationGraph();
		_libraryModel = _graph.get(LibraryModel.class);
	}

	/** An operation of the library that records what it sees while it works. */
	private class Work extends Operation<Void> {
		final Throwable _failure;
		int _runs;

		/**
		 * The manager and owner are set before start; with the LibraryModel as owner, start sets
		 * and clears the model's currentStateChangingOperation around the work.
		 */
		Work(Throwable failure) {
			super(true);
			_failure = failure;
			_operationManager = _graph.get(OperationManager.class);
			setOwner(_libraryModel);
		}

		@Override
		protected void doWork() throws Throwable {
			// Counts the run and records the state seen while working; a thrown _failure later
			// appears as getThrowable.
			_runs++;
			_events.add("working, current=" + (_libraryModel.getCurrentStateChangingOperation() == this)
				+ ", running=" + _operationManager.getCurrentOperations().size());
			if (_failure != null) throw _failure;
		}
	}

	private <T> Signal.Handler<T> recorder(final String name) {
		return new Signal.Handler<T>() {
			@Override
			public void onDispatch(T data) {
				_events.add(name);
			}
		};
	}

	@SuppressWarnings("unchecked")
	@Test
	public void anOperationRunsOnceAsItsOwnersCurrentOperationThenSignalsItsEnd() throws Exception {
		final Work work = new Work(null);
		_libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
				_events.add(changes.get(0).getPropertyName() + "=" + changes.get(0).getNewValue());
			}
		});
		work.getWorkDoneSignal().add(recorder("done"));
		work.getRemovedSignal().add(recorder("removed"));
		work.start(SAME_THREAD);
		try {
			work.start(SAME_THREAD);
			fail("A second start must throw");
		} catch (Operation.DoubleStartException expected) {
		}
		assertEquals(1, work._runs);
		// Expected order: the owner's property is set to this operation, the work runs as the
		// current and only operation, the property goes back to null, then the done and removed
		// signals fire. The second start threw without running the work again.
		assertEquals("[currentStateChangingOperation=" + work + ", working, current=true, running=1, currentStateChangingOperation=null, done, removed]",
			_events.toString());
		assertNull(_libraryModel.getCurrentStateChangingOperation());
		assertEquals(0, _graph.get(OperationManager.class).getCurrentOperations().size());
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aFailureReachesTheWorkDoneHandler() throws Exception {
		final IllegalStateException failure = new IllegalStateException("broken");
		final Work work = new Work(failure);
		final Throwable[] seen = new Throwable[1];
		work.getWorkDoneSignal().add(new Signal.Handler<Operation<Void>>() {
			@Override
			public void onDispatch(Operation<Void> done) {
				seen[0] = done.getThrowable();
			}
		});
		work.start(SAME_THREAD);
		// start itself does not throw the failure; the done handler reads it through getThrowable.
		assertSame(failure, seen[0]);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aCancelledOperationSkipsItsWorkButStillEnds() throws Exception {
		final Work work = new Work(null);
		work.getWorkDoneSignal().add(recorder("done"));
		// Cancelled before start, so doWork never runs, yet the done signal still fires.
		work.cancel();
		work.start(SAME_THREAD);
		assertEquals(0, work._runs);
		assertEquals("[done]", _events.toString());
		assertTrue(work.isCancelled());
	}

	/** A download of a folio, as the download operations are monitored. */
	private class Download extends BaseFolioDownload<FolioDownloadProgress> {
		/**
		 * The manager is set before postConstruct, and each Download is in the shared manager's
		 * list once constructed.
		 */
		Download(Folio folio) {
			super(folio);
			_operationManager = _graph.get(OperationManager.class);
			postConstruct();
		}

		@Override
		protected void doWork() {
		}
	}

	@Test
	public void theDownloadStackKeepsTheNewestOnTopAndDropsWhatEnds() throws Exception {
		// The newest download is on top: c, b, a.
		final StackDownloadManager manager = (StackDownloadManager) BaseFolioDownload._downloadManager;
		final Folio first = new Folio("first"), second = new Folio("second"), third = new Folio("third");
		final Download a = new Download(first), b = new Download(second), c = new Download(third);
		assertEquals(List.of(c, b, a), manager.getDownloads());

		// Archiving a folio drops its download from the stack.
		manager.informOfArchive(second);
		assertEquals(List.of(c, a), manager.getDownloads());

		// Every download but the top one is cancelled and dropped.
		manager.clearDownloadQueueExceptTop();
		assertEquals(List.of(c), manager.getDownloads());
		assertTrue(a.isCancelled());
		assertFalse(c.isCancelled());

		// A download that finishes is removed from the stack.
		c.start(SAME_THREAD);
		assertEquals(List.of(), manager.getDownloads());
	}
}
