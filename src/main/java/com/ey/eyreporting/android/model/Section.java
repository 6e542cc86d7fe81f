/*
 * A folio part stored in its own table; persist writes it through the statically injected
 * persistence manager, which must be set first.
 */
package com.ey.eyreporting.android.model;

import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;

import javax.inject.Inject;

@DatabaseTable
public class Section extends FolioPart {

	@Inject static PersistenceManager _persistenceManager;

	public void persist() throws SQLException {
		_persistenceManager.persist(this);
	}
}
