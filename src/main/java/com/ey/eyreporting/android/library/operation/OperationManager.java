/*
 * Tracks the running operations in one shared list that operations of this package add to and
 * remove from, and that others read.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.signal.collection.SignalingArrayList;
import com.ey.eyreporting.android.signal.collection.SignalingList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Holds each operation from its start until its end.
 */
@Singleton
public class OperationManager {

	private final SignalingArrayList<Operation<?>> _currentOperations = new SignalingArrayList<Operation<?>>();

	@Inject
	public OperationManager() {}

	/**
	 * Returns the live list rather than a copy, so readers see every later add and remove.
	 */
	public SignalingList<Operation<?>> getCurrentOperations() {
		return _currentOperations;
	}

	synchronized void add(Operation<?> operation) {
		_currentOperations.add(operation);
	}

	synchronized void remove(Operation<?> operation) {
		_currentOperations.remove(operation);
	}
}
