/*
 * Stored as a table row keyed by folio id, an archive operation owned by its folio that reports
 * the archive to the download manager once injected.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Folio;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import javax.inject.Inject;

/**
 * The stored record of a folio archive. Archiving itself is not part of this viewer.
 */
@DatabaseTable
public abstract class FolioArchive extends Operation<Void> {

	@Inject static DownloadManager _downloadManager;

	/**
	 * Primary key of the stored row, copied from the folio's id.
	 */
	@DatabaseField(id = true) private String folioId;

	private final Folio _folio;

	// For ORMLite.
	protected FolioArchive() {
		super(true);
		// Rows built this way have no folio, so postConstruct passes null to informOfArchive.
		_folio = null;
	}

	protected FolioArchive(Folio folio) {
		super(true);
		_folio = folio;
		folioId = folio.getId();
		// The folio as owner makes this its current state-changing operation while it runs.
		setOwner(folio);
	}

	/**
	 * An archived folio has no download left to run.
	 */
	@Override
	public void postConstruct() {
		super.postConstruct();
		_downloadManager.informOfArchive(_folio);
	}
}
