/*
 * Declares a type with only a statically injected download manager.
 */
package com.ey.eyreporting.android.library.operation;

import javax.inject.Inject;

public class BaseSectionDownload {

	@Inject static DownloadManager _downloadManager;
}
