/*
 * Wraps the ConnectivityManager and turns connectivity broadcasts into a signal. The constructor
 * registers a receiver for CONNECTIVITY_ACTION on the given context. Each broadcast makes the
 * receiver query the active network again rather than read the intent, and it dispatches the
 * result. Handlers therefore receive the network that is current when they are called, or null
 * when none is active.
 */
package com.ey.eyreporting.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class NetworkUtils {

	private final ConnectivityManager _connectivityManager;
	private final SignalFactory.SignalImpl<NetworkInfo> _networkChangedSignal;

	@Inject
	public NetworkUtils(Context context, ConnectivityManager connectivityManager, SignalFactory signalFactory) {
		_connectivityManager = connectivityManager;
		_networkChangedSignal = signalFactory.createSignal();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A receiver registered without a handler runs on the main thread, so signal
				// handlers are called there too.
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public NetworkInfo getNetworkInfo() {
		return _connectivityManager.getActiveNetworkInfo();
	}

	public boolean isOnline() {
		final NetworkInfo info = getNetworkInfo();
		// A network can be active but not yet connected, for example while it is still connecting;
		// isOnline is false then.
		return info != null && info.isConnected();
	}

	public boolean isNetworkMetered() {
		// Asks the system directly; no NetworkInfo is involved.
		return _connectivityManager.isActiveNetworkMetered();
	}

	/**
	 * Dispatches the active network, or null, on each connectivity change.
	 */
	public Signal<NetworkInfo> getNetworkChangedSignal() {
		return _networkChangedSignal;
	}
}
