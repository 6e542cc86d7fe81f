/*
 * Maps a database table keyed by a folio id string, its only column.
 */
package com.ey.eyreporting.android.library.preview;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class FolioPreviewRecord {

	@DatabaseField(id = true) private String folioId;
}
