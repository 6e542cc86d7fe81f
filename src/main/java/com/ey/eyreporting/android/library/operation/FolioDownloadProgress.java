/*
 * Progress for a whole-folio download, sized by its total byte count.
 */
package com.ey.eyreporting.android.library.operation;

public class FolioDownloadProgress extends DownloadProgress {

	public FolioDownloadProgress(long totalBytes) {
		super(totalBytes);
	}
}
