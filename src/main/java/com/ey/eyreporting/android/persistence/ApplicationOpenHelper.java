/*
 * Opens the SQLite database through ORMLite. On a fresh install onCreate makes one table per class
 * in TABLES, and when DATABASE_VERSION rises, onUpgrade drops those tables and runs onCreate
 * again. A failed table step is rethrown as an unchecked IllegalStateException.
 */
package com.ey.eyreporting.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.operation.FolioArchive;
import com.ey.eyreporting.android.library.operation.FolioDownload;
import com.ey.eyreporting.android.library.operation.FolioUpdate;
import com.ey.eyreporting.android.library.operation.SectionDownload;
import com.ey.eyreporting.android.library.operation.SectionUpdate;
import com.ey.eyreporting.android.library.preview.FolioPreviewRecord;
import com.ey.eyreporting.android.model.Article;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.OtherFolioPart;
import com.ey.eyreporting.android.model.Section;
import com.ey.eyreporting.android.model.Subscription;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The viewer's database. Its tables are configured by res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes.
 */
public class ApplicationOpenHelper extends OrmLiteSqliteOpenHelper {

	static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this makes Android call onUpgrade on the next open, which wipes every table listed
	 * below.
	 */
	static final int DATABASE_VERSION = 1;

	/**
	 * One list drives both create and drop, so a new stored class must be added here to get a
	 * table.
	 */
	private static final Class<?>[] TABLES = { FolioPreviewRecord.class, Folio.class, Article.class, Section.class,
		OtherFolioPart.class, SectionDownload.class, FolioDownload.class, FolioUpdate.class, FolioArchive.class,
		SectionUpdate.class, Subscription.class };

	public ApplicationOpenHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class<?> table : TABLES) {
				// Skips tables that already exist, so running onCreate again does not fail on a
				// table left in place.
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot create the database", e);
		}
	}

	/**
	 * Nothing of an older schema is kept: its tables are dropped and made anew.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		DpsLog.d(DpsLogCategory.DATABASE, "Upgrading the database from %d to %d", oldVersion, newVersion);
		try {
			for (Class<?> table : TABLES) {
				// The last argument tells ORMLite to ignore errors, so a table missing from the
				// old schema does not stop the upgrade.
				TableUtils.dropTable(connectionSource, table, true);
			}
		} catch (SQLException e) {
			throw new IllegalStateException("Cannot upgrade the database", e);
		}
		onCreate(database, connectionSource);
	}
}
