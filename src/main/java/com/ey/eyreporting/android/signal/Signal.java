/*
 * Declares the subscribing side of a signal: adding, adding once and removing handlers, plus the
 * Handler callback that each dispatch calls.
 */
package com.ey.eyreporting.android.signal;

/**
 * An event that handlers subscribe to. Only its owner dispatches it, through SignalFactory.SignalImpl.
 */
public interface Signal<T> {

	interface Handler<T> {
		void onDispatch(T data);
	}

	void add(Handler<? super T> handler);

	/**
	 * The handler runs on the next dispatch only.
	 */
	void addOnce(Handler<? super T> handler);

	void remove(Handler<? super T> handler);
}
