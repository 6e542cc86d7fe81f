/*
 * Checks how a signal made by SignalFactory dispatches to its handlers. Each test registers
 * handlers that record "name:data" into one shared list, dispatches, and compares the list's
 * toString with the expected order of calls.
 */
package com.ey.eyreporting.android.signal;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SignalTest {

	private final SignalFactory.SignalImpl<String> _signal = new SignalFactory().createSignal();
	private final List<String> _received = new ArrayList<String>();

	private Signal.Handler<String> recorder(final String name) {
		return new Signal.Handler<String>() {
			@Override
			public void onDispatch(String data) {
				_received.add(name + ":" + data);
			}
		};
	}

	@Test
	public void addOnceRunsOnceAndRemoveStopsAHandler() {
		final Signal.Handler<String> always = recorder("always");
		_signal.add(always);
		_signal.addOnce(recorder("once"));
		_signal.dispatch("1");
		_signal.remove(always);
		_signal.dispatch("2");
		// The expected list shows that "once" ran only on the first dispatch and that "always",
		// removed in between, was not called for "2".
		assertEquals("[always:1, once:1]", _received.toString());
	}

	@Test
	public void aHandlerMayRemoveItselfWhileTheOthersStillRun() {
		_signal.add(new Signal.Handler<String>() {
			@Override
			public void onDispatch(String data) {
				_received.add("self:" + data);
				// The handler removes itself during dispatch. "next" must still run on that same
				// dispatch, and on the second dispatch only "next" is left.
				_signal.remove(this);
			}
		});
		_signal.add(recorder("next"));
		_signal.dispatch("1");
		_signal.dispatch("2");
		assertEquals("[self:1, next:1, next:2]", _received.toString());
	}
}
