/*
 * Every guarded setter in the model goes through checkKey before it writes, and the running
 * operation is kept where any thread can read it.
 */
package com.ey.eyreporting.android.model;

import com.ey.eyreporting.android.library.operation.Operation;
import com.ey.eyreporting.android.utils.ModificationKey;

/**
 * The base of the model's content: it holds the modification key that its guarded setters check,
 * and the operation that is changing it.
 */
public abstract class ContentImpl implements ModificationKey.Owner, Operation.Owner {

	private final ModificationKey modificationKey = ModificationKey.forOwner(this);

	/**
	 * Volatile, so an operation set on one thread is seen by readers on other threads, such as
	 * Folio.isDownloading.
	 */
	private volatile Operation<?> _currentStateChangingOperation;

	protected void checkKey(ModificationKey key) {
		ModificationKey.check(key);
	}

	@Override
	public Operation<?> getCurrentStateChangingOperation() {
		return _currentStateChangingOperation;
	}

	@Override
	public void setCurrentStateChangingOperation(ModificationKey key, Operation<?> operation) {
		checkKey(key);
		_currentStateChangingOperation = operation;
	}
}
