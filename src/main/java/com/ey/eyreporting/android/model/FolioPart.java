/*
 * Shared stored fields of a folio part: its id, its owning folio's id and an installed flag that
 * changes only through the key-checked setter, which sends no change signal.
 */
package com.ey.eyreporting.android.model;

import com.ey.eyreporting.android.utils.ModificationKey;
import com.j256.ormlite.field.DatabaseField;

/**
 * A separately installed part of a folio.
 */
public abstract class FolioPart extends ContentImpl {

	@DatabaseField(id = true) protected String id;
	@DatabaseField protected String folioId;
	@DatabaseField protected boolean installed;

	public boolean isInstalled() {
		return installed;
	}

	public void setInstalled(ModificationKey key, boolean value) {
		checkKey(key);
		installed = value;
	}
}
