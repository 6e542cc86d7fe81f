/*
 * A stored folio download row keyed by folio id, whose progress type is folio download progress.
 */
package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Folio;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The stored record of a folio download. The download itself is not part of this viewer.
 */
@DatabaseTable
public abstract class FolioDownload extends BaseFolioDownload<FolioDownloadProgress> {

	@DatabaseField(id = true) private String folioId;

	// For ORMLite.
	protected FolioDownload() {
		// Passes no folio, so the operation has no owner or key.
		super(null);
	}

	protected FolioDownload(Folio folio) {
		super(folio);
		folioId = folio.getId();
	}
}
