/*
 * Checks which add and remove signals SignalingHashMap and SignalingArrayList send for each
 * change. Handlers record the signal's name followed by the dispatched list of values. Each test
 * then compares the recorded sequence with the expected string.
 */
package com.ey.eyreporting.android.signal.collection;

import static org.junit.Assert.assertEquals;

import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class SignalingCollectionsTest {

	private final List<String> _events = new ArrayList<String>();

	@BeforeClass
	public static void injectFactories() {
		// These are static fields, set once in @BeforeClass so that they hold a factory before
		// either test constructs a collection.
		SignalingHashMap._signalFactory = new SignalFactory();
		SignalingArrayList._signalFactory = new SignalFactory();
	}

	private <T> Signal.Handler<List<T>> recorder(final String name) {
		return new Signal.Handler<List<T>>() {
			@Override
			public void onDispatch(List<T> data) {
				_events.add(name + data);
			}
		};
	}

	@Test
	public void theMapSignalsEachPutAndOnlyTheRemovalsThatHappen() {
		final SignalingHashMap<String, String> map = new SignalingHashMap<String, String>();
		map.getAddSignal().add(this.<String>recorder("add"));
		map.getRemoveSignal().add(this.<String>recorder("remove"));
		map.put("a", "A");
		map.put("a", "A2");
		map.remove("missing");
		map.put("b", "B");
		map.removeAll(Arrays.asList("a", "b", "c"));
		map.clear();
		// Putting over key "a" signals only the new value A2, with no removal of A. Removing a
		// missing key signals nothing. removeAll over keys a, b and c sends one removal holding
		// the values A2 and B. Clearing the then-empty map sends nothing.
		assertEquals("[add[A], add[A2], add[B], remove[A2, B]]", _events.toString());
	}

	@Test
	public void theListSignalsAddsRemovalsAndAClearOfWhatItHeld() {
		final SignalingArrayList<String> list = new SignalingArrayList<String>();
		list.getAddSignal().add(this.<String>recorder("add"));
		list.getRemoveSignal().add(this.<String>recorder("remove"));
		list.addAll(Arrays.asList("a", "b", "c"));
		list.remove("b");
		list.remove("missing");
		list.clear();
		list.clear();
		list.addAll(Arrays.asList("a", "b", "a"));
		list.removeAll(Arrays.asList("a", "z"));
		// addAll signals once with all three values. A missing element signals nothing. The first
		// clear reports what was left, [a, c], and the second clear of an empty list reports
		// nothing. removeAll of "a" and "z" drops both copies of "a" and reports them together as
		// [a, a].
		assertEquals("[add[a, b, c], remove[b], remove[a, c], add[a, b, a], remove[a, a]]", _events.toString());
	}
}
