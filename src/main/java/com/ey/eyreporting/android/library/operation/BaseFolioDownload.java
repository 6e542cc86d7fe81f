/*
 * Ties a folio download operation to its folio as owner. Once injected, the operation is
 * registered with the statically injected download manager.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Folio;

import javax.inject.Inject;

/**
 * The base of the operations that download a folio. Each is monitored by the download manager from
 * its construction on.
 */
public abstract class BaseFolioDownload<T extends DownloadProgress> extends Operation<T> {

	@Inject static DownloadManager _downloadManager;

	private final Folio _folio;

	protected BaseFolioDownload(Folio folio) {
		// Always state-changing, so a running download becomes its folio's current state-changing
		// operation.
		super(true);
		_folio = folio;
		// A null folio leaves the operation with no owner and no key.
		if (folio != null) setOwner(folio);
	}

	public Folio getFolio() {
		return _folio;
	}

	@Override
	public void postConstruct() {
		super.postConstruct();
		// Runs after injection, so the static manager must already be injected when any download
		// is post-constructed.
		_downloadManager.monitor(this);
	}
}
