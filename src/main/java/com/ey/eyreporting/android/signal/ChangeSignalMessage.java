/*
 * An immutable pair of values handed to the handlers of a change signal; either value may be null,
 * since the constructor checks neither.
 */
package com.ey.eyreporting.android.signal;

/**
 * What a value-changed signal carries: the value before and after the change.
 */
public class ChangeSignalMessage<T> {

	private final T _oldValue;
	private final T _newValue;

	public ChangeSignalMessage(T oldValue, T newValue) {
		_oldValue = oldValue;
		_newValue = newValue;
	}

	public T getOldValue() {
		return _oldValue;
	}

	public T getNewValue() {
		return _newValue;
	}
}
