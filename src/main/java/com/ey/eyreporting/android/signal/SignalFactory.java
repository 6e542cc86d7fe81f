/*
 * Creates SignalImpl instances, which keep their handlers in an insertion-ordered map and call
 * them on dispatch. add, addOnce and remove lock the signal. dispatch copies the handlers under
 * the lock, then checks each one again just before calling it. A handler removed during a dispatch
 * is therefore skipped, and one added during it waits for the next dispatch.
 */
package com.ey.eyreporting.android.signal;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory {

	@Inject
	public SignalFactory() {}

	public <T> SignalImpl<T> createSignal() {
		return new SignalImpl<T>();
	}

	/**
	 * A signal with its dispatch. Handlers run in the order they were added; a handler may add or
	 * remove handlers, itself included, while it runs.
	 */
	public static class SignalImpl<T> implements Signal<T> {

		// Each handler maps to true when it is to run only once.
		private final Map<Handler<? super T>, Boolean> _handlers = new LinkedHashMap<Handler<? super T>, Boolean>();

		@Override
		public synchronized void add(Handler<? super T> handler) {
			// Adding a handler that is already present keeps its place in the order and only
			// overwrites its once flag; null is ignored.
			if (handler != null) _handlers.put(handler, false);
		}

		@Override
		public synchronized void addOnce(Handler<? super T> handler) {
			if (handler != null) _handlers.put(handler, true);
		}

		@Override
		public synchronized void remove(Handler<? super T> handler) {
			_handlers.remove(handler);
		}

		public void dispatch(T data) {
			final List<Handler<? super T>> handlers;
			synchronized (this) {
				handlers = new ArrayList<Handler<? super T>>(_handlers.keySet());
			}
			for (Handler<? super T> handler : handlers) {
				synchronized (this) {
					final Boolean once = _handlers.get(handler);
					// Null means the handler was removed after the copy was taken.
					if (once == null) continue;
					// A once handler is removed before it runs, so it cannot run twice even if two
					// threads dispatch at the same time.
					if (once) _handlers.remove(handler);
				}
				// Called outside the lock, so other threads can add or remove handlers while a
				// slow handler runs.
				handler.onDispatch(data);
			}
		}
	}
}
