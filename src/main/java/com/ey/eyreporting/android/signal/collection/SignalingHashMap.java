package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * This is a class that extends {@link java.util.HashMap} and provides {@link Signal}s for changes made to the map.
 *  
 * The current implementation of this class overrides all methods on the {@link java.util.HashMap}
 * that add or remove objects from the map. It will dispatch signals whenever objects are added 
 * to or removed from the underlying HashMap.
 *
 * <h3>Concurrency Considerations</h3>
 *
 * <p>Note that this implementation is not synchronized.  If multiple threads access a map
 * concurrently, and at least one of the threads modifies the map
 * structurally, it <i>must</i> be synchronized externally.  (A structural modification is
 * any operation that adds or deletes one or more mappings, or explicitly 
 * changes the internally sized array backing the collection; merely changing
 * the value associated with a key that an instance already contains is not a
 * structural modification.)  This is typically accomplished by
 * synchronizing on some object that naturally encapsulates the map.
 *
 * <pre>{@code
 * SignalingMap m = ...;
 * synchronized (m) {
 *   if (m.isEmpty()) {
 *     // do what we need to do
 *   }
 * }
 * }</pre>
 *
 * If no such object exists, the map should be "wrapped" using the
 * {@link java.util.Collections#synchronizedMap(Map)}
 * method.
 * This is best done at creation time, to prevent accidental unsynchronized access:
 * 
 * <pre>
 *   Map m = Collections.synchronizedMap(new HashMap(...));
 * </pre>
 * @param <K>	The class of the key for objects in the Map
 * @param <V>	The class of the value for objects in the Map
 */
public class SignalingHashMap<K, V> extends HashMap<K,V> implements SignalingMap<K,V> {
	/************************************************************
	 *		Injected Objects
	 ************************************************************/
	@Inject static SignalFactory _signalFactory;
	

	 /************************************************************
	 *		Static Constants
	 ************************************************************/
	private static final long serialVersionUID = 6199928296346095212L;
	

	 /************************************************************
	 *		Private and Protected Properties
	 ************************************************************/
	protected final SignalFactory.SignalImpl<List<V>> _addSignal = _signalFactory.createSignal();
	/**
	 * Both signals carry lists of values only. Keys are never reported to listeners.
	 */
	protected final SignalFactory.SignalImpl<List<V>> _removeSignal = _signalFactory.createSignal();
	
	
	 /************************************************************
	 *		Public Methods
	 ************************************************************/
	/**
	 * Clears all elements from the collection
	 */
	@Override
	public void clear() {
		// The values are copied before clearing, because afterwards nothing remains to report. A
		// map holding no entries sends nothing.
		List<V> list = new ArrayList<V>(this.values());
		super.clear();
		if(!list.isEmpty()) {
			_removeSignal.dispatch(list);
		}
	}
	
	/**
	 * This will add a key value pair to the map. It will replace any object
	 * that is stored at the key. If there was an object at that key, it will be 
	 * returned.
	 * 
	 * @param key The key at which the value object will be stored
	 * @param value The {@link Object} that will be stored at that key
	 */
	@Override
	public V put(K key, V value) {
		// An add signal is sent on every call, whether the key was new or its value replaced. The
		// replaced value is returned to the caller.
		V previous = super.put(key, value);
		List<V> list = new ArrayList<V>();
		list.add(value);
		_addSignal.dispatch(list);
		return previous;
	}

	/**
	 * Adds all the entries in the map to this collection
	 * 
	 * @param map The map that will be added to this collection
	 */
	@Override
	public void putAll(Map<? extends K, ? extends V> map) {
		// Entries are put through the superclass so that a single add signal
		// is dispatched for the whole map instead of one per entry.
		for(Entry<? extends K, ? extends V> entry : map.entrySet()) {
			// super.put skips this class's put, which would otherwise send one signal per entry.
			super.put(entry.getKey(), entry.getValue());
		}
		// An empty argument map sends no signal. Otherwise the signal lists the argument's values,
		// including any that replaced existing ones.
		if(!map.isEmpty()) {
			_addSignal.dispatch(new ArrayList<V>(map.values()));
		}
	}

	/**
	 * Removes the value at the specified key
	 * 
	 * @param key The key for the value to be removed
	 */
	@Override
	public V remove(Object key) {
		// A missing key and a key mapped to null both yield null here, so neither sends a signal.
		V value = super.remove(key);
		if(value != null) {
			List<V> list = new ArrayList<V>();
			list.add(value);
			_removeSignal.dispatch(list);
		}
		return value;
	}

	/**
	 * Removes all the values from the map for the keys provided.
	 * 
	 * @param keys A list of key objects to remove from the map
	 */
	public void removeAll(List<? extends K> keys) {
		// Values are gathered across all keys so that one signal covers the whole call. For keys
		// [a, b, c] with only a and c present, the signal holds two values.
		List<V> removed = new ArrayList<V>();
		for(K key : keys) {
			V current = super.remove(key);
			if(current != null) {
				removed.add(current);
			}
		}
		if(!removed.isEmpty()) {
			_removeSignal.dispatch(removed);
		}
	}
	
	/**
	 * The signal objects are created per instance from the static factory, which must be injected
	 * before the first map is built.
	 */
	@Override
	public Signal<List<V>> getAddSignal() {
		return _addSignal;
	}
	
	@Override
	public Signal<List<V>> getRemoveSignal() {
		return _removeSignal;
	}
	
	/**
	 * Returns a plain HashMap, so the copy has no signals and changes to it notify no one.
	 */
	@Override
	public Map<K, V> clone() {
		return new HashMap<K, V>(this);
	}
}
