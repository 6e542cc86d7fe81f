/*
 * Maps a database table whose only column is the string id key.
 */
package com.ey.eyreporting.android.library.operation;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable
public class SectionUpdate {

	@DatabaseField(id = true) private String id;
}
