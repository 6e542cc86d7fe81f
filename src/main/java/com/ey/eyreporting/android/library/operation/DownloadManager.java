package com.ey.eyreporting.android.library.operation;

import com.ey.eyreporting.android.model.Folio;

/**
 * The interface to register download operations for monitoring.
 */
public interface DownloadManager {

    /**
     * Registers a download operation to be monitored.
     *
     * @param downloadOperation
     */
    void monitor(BaseFolioDownload<?> downloadOperation);

    /**
     * Informs the manager that a folio has been archived.
     *
     * @param folio
     */
    void informOfArchive(Folio folio);

    /**
     * Clears the download queue keeping only the active download.
     */
    void clearDownloadQueueExceptTop();

}
