/*
 * Resolves the two volume ids to folders and signals when removable storage changes. The
 * constructor registers one receiver for mount, unmount, removal and eject broadcasts. Each
 * broadcast dispatches the Void signal with null, so handlers learn only that something changed
 * and must call getLocation again to see what is there. getLocation builds a new StorageLocation
 * on every call.
 */
package com.ey.eyreporting.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The volumes that hold folios: "internal", the app's own files, and "external", its folder on
 * mounted shared storage.
 */
@Singleton
public class StorageUtils {

	private final Context _context;
	private final SignalFactory.SignalImpl<Void> _storageChangedSignal;

	@Inject
	public StorageUtils(Context context, SignalFactory signalFactory) {
		_context = context;
		_storageChangedSignal = signalFactory.createSignal();
		final IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Media broadcasts carry a file uri, so without the file scheme the filter would match
		// none of them.
		filter.addDataScheme("file");
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				_storageChangedSignal.dispatch(null);
			}
		}, filter);
	}

	/**
	 * @return the location, or null when that volume is not there
	 */
	public StorageLocation getLocation(String volumeId) {
		if ("internal".equals(volumeId)) {
			// Internal storage is returned whatever the external state is.
			return new StorageLocation(_context.getFilesDir());
		}
		// External storage counts only when it is fully mounted; a read-only mount also gives
		// null.
		if ("external".equals(volumeId) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			final File root = _context.getExternalFilesDir(null);
			// getExternalFilesDir can still return null, for example when the folder cannot be
			// created.
			return root == null ? null : new StorageLocation(root);
		}
		// Any other id, null included, gives null.
		return null;
	}

	/**
	 * Dispatches when a volume is mounted or goes.
	 */
	public Signal<Void> getStorageChangedSignal() {
		return _storageChangedSignal;
	}
}
