/*
 * Keeps folio downloads in a stack with the newest monitored first, and drops each one when its
 * removed signal fires. Every access to the stack holds its lock, and downloads cut from the stack
 * are cancelled only after the lock is released.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.signal.Signal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Monitors downloads on a stack. The top is the active download.
 */
public class StackDownloadManager implements DownloadManager {

	private final LinkedList<BaseFolioDownload<?>> _stack = new LinkedList<BaseFolioDownload<?>>();

	private final Signal.Handler<Operation<?>> _removedHandler = new Signal.Handler<Operation<?>>() {
		@Override
		public void onDispatch(Operation<?> operation) {
			synchronized (_stack) {
				_stack.remove(operation);
			}
		}
	};

	public StackDownloadManager(MainApplication app) {}

	@SuppressWarnings("unchecked")
	@Override
	public void monitor(BaseFolioDownload<?> downloadOperation) {
		// Removing first keeps a download from being listed twice: with [B, A], monitoring A again
		// gives [A, B].
		synchronized (_stack) {
			_stack.remove(downloadOperation);
			_stack.addFirst(downloadOperation);
		}
		downloadOperation.getRemovedSignal().addOnce(_removedHandler);
	}

	@Override
	public void informOfArchive(Folio folio) {
		synchronized (_stack) {
			for (Iterator<BaseFolioDownload<?>> iterator = _stack.iterator(); iterator.hasNext();) {
				// Matches folios by identity, and drops that folio's downloads without cancelling
				// them.
				if (iterator.next().getFolio() == folio) iterator.remove();
			}
		}
	}

	@Override
	public void clearDownloadQueueExceptTop() {
		final List<BaseFolioDownload<?>> dropped;
		synchronized (_stack) {
			if (_stack.size() <= 1) return;
			dropped = new ArrayList<BaseFolioDownload<?>>(_stack.subList(1, _stack.size()));
			_stack.subList(1, _stack.size()).clear();
		}
		// For example, with [C, B, A], C stays and B and then A are cancelled.
		for (BaseFolioDownload<?> download : dropped) {
			download.cancel();
		}
	}

	/**
	 * The monitored downloads, the active one first.
	 */
	public List<BaseFolioDownload<?>> getDownloads() {
		synchronized (_stack) {
			return new ArrayList<BaseFolioDownload<?>>(_stack);
		}
	}
}
