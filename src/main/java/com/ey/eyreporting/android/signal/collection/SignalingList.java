/*
 * Gives read access to a list by index, size, array copy and iteration, together with signals
 * whose payloads are lists of added, removed or reordered elements.
 */
package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.Signal;

import java.util.List;

public interface SignalingList<E> extends Iterable<E>{
	E get(final int index);
	int size();
	<T> T[] toArray(final T array[]);
	
	Signal<List<E>> getAddSignal();
	Signal<List<E>> getRemoveSignal();
	Signal<List<E>> getReorderSignal();
}
