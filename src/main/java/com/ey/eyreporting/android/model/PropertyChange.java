/*
 * Carries one change event: the object that changed, the name of the changed property and its new
 * value, all fixed when the event is made.
 */
package com.ey.eyreporting.android.model;

/**
 * One changed property of a model object, with its new value.
 */
public class PropertyChange<T> {

	private final T _source;
	private final String _propertyName;
	private final Object _newValue;

	public PropertyChange(T source, String propertyName, Object newValue) {
		_source = source;
		_propertyName = propertyName;
		_newValue = newValue;
	}

	public T getSource() {
		return _source;
	}

	public String getPropertyName() {
		return _propertyName;
	}

	public Object getNewValue() {
		return _newValue;
	}
}
