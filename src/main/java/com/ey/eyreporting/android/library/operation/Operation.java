/*
 * Runs a subclass's doWork at most once on a given executor and reports the outcome through
 * signals. start marks the operation started, makes it its owner's current state-changing
 * operation if it changes state, registers it with the operation manager and queues the work. The
 * worker records any throwable. finish then clears the owner's slot, sets done, dispatches
 * work-done, unregisters and dispatches removed, in that order. setOwner must be called before
 * start, because the key for changing the owner comes from it.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;
import com.ey.eyreporting.android.utils.ModificationKey;

import java.util.concurrent.Executor;

import javax.inject.Inject;

/**
 * A piece of work that runs once on an executor. A state-changing operation is its owner's current
 * state-changing operation while it runs, and its key lets it change its owner's model.
 *
 * @param <T> the type of its progress
 */
public abstract class Operation<T> {

	/**
	 * What an operation can belong to: a model object that tracks the operation changing it.
	 */
	public interface Owner extends ModificationKey.Owner {
		Operation<?> getCurrentStateChangingOperation();

		void setCurrentStateChangingOperation(ModificationKey key, Operation<?> operation);
	}

	public static class DoubleStartException extends Exception {
		private static final long serialVersionUID = 1L;

		DoubleStartException(Operation<?> operation) {
			super(operation.getClass().getSimpleName() + " was already started");
		}
	}

	/**
	 * Injected, so start throws NullPointerException on an operation the graph never injected.
	 */
	@Inject OperationManager _operationManager;

	/**
	 * Derived from the owner in setOwner; null for an operation without an owner.
	 */
	protected ModificationKey _key;

	private final boolean _isStateChanging;
	private final SignalFactory.SignalImpl<Operation<T>> _workDoneSignal = new SignalFactory.SignalImpl<Operation<T>>();
	private final SignalFactory.SignalImpl<Operation<T>> _removedSignal = new SignalFactory.SignalImpl<Operation<T>>();
	private Owner _owner;
	/**
	 * Guarded by this inside start.
	 */
	private boolean _started;
	private volatile boolean _cancelled;
	private volatile boolean _done;
	/**
	 * Set only while the queued runnable runs, so a cancel before or after that interrupts no
	 * thread.
	 */
	private volatile Thread _worker;
	private volatile Throwable _throwable;

	protected Operation(boolean isStateChanging) {
		_isStateChanging = isStateChanging;
	}

	/**
	 * Called once the graph has injected the operation.
	 */
	public void postConstruct() {}

	public void setOwner(Owner owner) {
		_owner = owner;
		// Changing the owner also replaces the key.
		_key = ModificationKey.forOwner(owner);
	}

	protected abstract void doWork() throws Throwable;

	/**
	 * Runs doWork once on the executor.
	 * @throws DoubleStartException when the operation was started before
	 */
	public void start(Executor executor) throws DoubleStartException {
		synchronized (this) {
			// A second start throws, even after the first run has finished.
			if (_started) throw new DoubleStartException(this);
			_started = true;
		}
		// Set before the work is queued, so the owner shows the operation as current from the
		// start call on, even if the executor runs it later.
		if (_isStateChanging && _owner != null) _owner.setCurrentStateChangingOperation(_key, this);
		_operationManager.add(this);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				_worker = Thread.currentThread();
				try {
					// A cancel before the worker begins skips doWork, yet finish still runs, so
					// both signals fire either way.
					if (!_cancelled) doWork();
				} catch (Throwable t) {
					DpsLog.w(DpsLogCategory.LIBRARY, t, "%s failed", Operation.this.getClass().getSimpleName());
					// Errors are kept as well, since every Throwable is caught.
					_throwable = t;
				} finally {
					_worker = null;
					finish();
				}
			}
		});
	}

	private void finish() {
		// Clears the slot only if this operation still holds it, so a newer operation set in the
		// meantime is left in place.
		if (_isStateChanging && _owner != null && _owner.getCurrentStateChangingOperation() == this) {
			_owner.setCurrentStateChangingOperation(_key, null);
		}
		// Set before the work-done dispatch, so its handlers see isDone as true.
		_done = true;
		_workDoneSignal.dispatch(this);
		// Unregistered only after the work-done handlers have run; the removed signal follows.
		_operationManager.remove(this);
		_removedSignal.dispatch(this);
	}

	/**
	 * Stops the operation: work that has not begun is skipped, and running work is interrupted.
	 */
	public void cancel() {
		_cancelled = true;
		final Thread worker = _worker;
		// The volatile is read once into a local, so the null check and the interrupt act on the
		// same thread.
		if (worker != null) worker.interrupt();
	}

	/**
	 * Whether the work has ended, and its work-done signal been dispatched or about to be.
	 */
	public boolean isDone() {
		return _done;
	}

	public boolean isCancelled() {
		return _cancelled;
	}

	/**
	 * What doWork threw, or null.
	 */
	public Throwable getThrowable() {
		return _throwable;
	}

	/**
	 * Dispatches the operation when its work ends, whether it succeeded, failed or was cancelled.
	 */
	@SuppressWarnings("rawtypes")
	public Signal getWorkDoneSignal() {
		return _workDoneSignal;
	}

	/**
	 * Dispatches the operation once it has left the running operations.
	 */
	@SuppressWarnings("rawtypes")
	public Signal getRemovedSignal() {
		return _removedSignal;
	}
}
