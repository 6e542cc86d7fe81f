/*
 * Gives read access to a map, plus add and remove signals whose payloads are lists of values,
 * never keys. SignalingHashMap implements clone as a plain HashMap copy, so the copy carries no
 * signals.
 */
package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.Signal;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface SignalingMap<K,V> {
	public V get(Object key);
	public boolean isEmpty();
	public int size();
	public boolean containsKey(Object key);
	public boolean containsValue(Object value);
	public Collection<V> values();
	public Set<K> keySet();
	public Map<K, V> clone();
	
	public Signal<List<V>> getAddSignal();
	public Signal<List<V>> getRemoveSignal();
}
