package com.ey.eyreporting.android.signal.collection;

import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

/**
 * This is a class that extends {@link java.util.ArrayList} and provides Signals for changes made to the list.
 *  
 * The current implementation of this class overrides all methods on the {@link java.util.ArrayList}
 * that add or remove objects from the list. It will dispatch signals whenever objects are added 
 * to or removed from the underlying ArrayList.
 *
 * <h3>Concurrency Considerations</h3>
 *
 * <p>This implementation is not synchronized. If multiple threads access an instance of
 * {@code SignalingArrayList} concurrently, and at least one of the threads
 * modifies the list structurally, it <i>must</i> be synchronized externally.
 * (A structural modification is any operation that adds or deletes one or more
 * elements, or explicitly resizes the backing array; merely setting the value of
 * an element is not a structural modification.)  This is the responsibility of the client code.
 * 
 * @param <E>	The type of the objects that will be added to the list
 */
public class SignalingArrayList<E> extends ArrayList<E> implements SignalingList<E> {
	/************************************************************
	 *		Injected Objects
	 ************************************************************/
	@Inject static SignalFactory _signalFactory;
	
	 /************************************************************
	 *		Static Constants
	 ************************************************************/
	private static final long serialVersionUID = 4281171889657403472L;

	
	 /************************************************************
	 *		Private and Protected Properties
	 ************************************************************/
	protected final SignalFactory.SignalImpl<List<E>> _addSignal = _signalFactory.createSignal();
	protected final SignalFactory.SignalImpl<List<E>> _removeSignal = _signalFactory.createSignal();
	protected final SignalFactory.SignalImpl<List<E>> _reorderSignal = _signalFactory.createSignal();
	
	
	 /************************************************************
	 *		Public Methods
	 ************************************************************/

	/**
	 * Adds a single element to the collection
	 * 
	 * @param element The element to be added to the collection
	 */
	@Override public boolean add(E element) {
		// The signal is sent only after the element is stored, so listeners that read the list see
		// it already there. The element goes out wrapped in a new single-item list.
		boolean result = super.add(element);
		if(result) {
			List<E> list = new ArrayList<E>();
			list.add(element);
			_addSignal.dispatch(list);
		}
		return result;
	}

	/**
	 * Adds the provided element to the specific index of the list
	 * 
	 * @param index The index of the collection in which to insert the new element
	 * @param element The element that will be added to the collection 
	 */
	@Override
	public void add(int index, E element) {
		// An index outside 0..size() throws before any signal is sent.
		super.add(index, element);
		List<E> list = new ArrayList<E>();
		list.add(element);
		_addSignal.dispatch(list);
	}

	/**
	 * Adds all the elements of the provided collection to this collection
	 * 
	 * @param collection The collection that will be added to this list
	 */
	@Override
	public boolean addAll(Collection<? extends E> collection) {
		// The signal is sent only when the list changed, so an empty argument sends nothing. The
		// signal carries a copy of the argument in its iteration order, duplicates included.
		boolean result = super.addAll(collection);
		if(result) {
			_addSignal.dispatch(new ArrayList<E>(collection));
		}
		return result;
	}

	/**
	 * This will insert all the elements of the given collection into the list starting at that index.
	 * NOTE: The existing elements in the current collection will be shifted to the right, not overwritten
	 * 
	 * @param index The index where the new elements will be added
	 * @param collection The elements to be added to the current collection
	 */
	@Override
	public boolean addAll(int index, Collection<? extends E> collection) {
		// The signal lists the inserted elements, not their position. Listeners needing the index
		// must look it up in the list.
		boolean result = super.addAll(index, collection);
		if(result) {
			_addSignal.dispatch(new ArrayList<E>(collection));
		}
		return result;
	}

	/**
	 * Clears all elements from the collection
	 */
	@Override
	public void clear() {
		// Clearing an empty list sends no remove signal.
		if(!this.isEmpty()) {
			@SuppressWarnings("unchecked") // This is only a clone so no risk of ClassCastException
			List<E> list = (List<E>) this.clone();
			// The copy must be taken before this call, since afterwards the list holds nothing to
			// report.
			super.clear();
			
			// The copy taken before clearing holds the removed elements
			_removeSignal.dispatch(list);
		}
	}

	/**
	 * Removes the element at the given index
	 * @param index The index of the element to be removed
	 */
	@Override
	public E remove(int index) {
		// The index is checked by the superclass, and an invalid one throws before any signal is
		// sent.
		List<E> list = new ArrayList<E>();
		E removed = super.remove(index);
		// The removed element is dispatched even when it is null.
		list.add(removed);
		_removeSignal.dispatch(list);
		return removed;
	}

	/**
	 * Removes the first occurrence of the provided element in the collection. 
	 * This is the equivalent of the .equals method on the provided element.
	 * 
	 * @param element The element to be removed
	 */
	@Override
	public boolean remove(Object element) {
		// The signal carries the argument object, which is equal to the stored element but may not
		// be the same instance.
		boolean result = super.remove(element);
		if(result) {
			List<E> list = new ArrayList<E>();
			// Because of type erasure there is no checked cast to E, so we assume the
			// Object is an instance of E since it was found in the list.
			@SuppressWarnings("unchecked")
			E removed = (E) element;
			list.add(removed);
			_removeSignal.dispatch(list);
		}
		return result;
	}

	/**
	 * Removes all instances in the collection that match all of the elements in the provided collection.
	 * This is the equivalent of the .equals method on each element in the provided collection.
	 * 
	 * @param collection The elements to be removed
	 */
	@Override
	public boolean removeAll(Collection<?> collection) {
		// The signal carries the stored elements that are removed, duplicates included, gathered
		// from this list's contents before they go.
		List<E> list = new ArrayList<E>();
		for (E element : this) {
			if (collection.contains(element)) {
				list.add(element);
			}
		}
		boolean result = super.removeAll(collection);
		if(result) {
			_removeSignal.dispatch(list);
		}
		return result;
	}
	

	/**
	 * All three signal objects are created per instance through the static factory. That factory
	 * must be injected before the first instance is built, or field initialization fails with a
	 * NullPointerException.
	 */
	@Override
	public Signal<List<E>> getAddSignal() {
		return _addSignal;
	}
	
	@Override
	public Signal<List<E>> getRemoveSignal() {
		return _removeSignal;
	}

	@Override
	public Signal<List<E>> getReorderSignal() {
		return _reorderSignal;
	}
}
