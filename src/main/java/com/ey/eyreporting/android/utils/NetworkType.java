/*
 * Maps a NetworkInfo's connectivity type to one of four values; a null info and any other type,
 * such as Bluetooth, both give UNKNOWN.
 */
package com.ey.eyreporting.android.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType {
	WIFI, MOBILE, ETHERNET, UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo info) {
		if (info == null) return UNKNOWN;
		switch (info.getType()) {
		case ConnectivityManager.TYPE_WIFI:
			return WIFI;
		case ConnectivityManager.TYPE_MOBILE:
			return MOBILE;
		case ConnectivityManager.TYPE_ETHERNET:
			return ETHERNET;
		default:
			return UNKNOWN;
		}
	}
}
