package com.ey.eyreporting.android.library.operation;

/**
 * Describes the progress through each operation in downloading an issue.
 */
public class DownloadProgress {
    
    /**
     * All counts are in bytes and start at zero, and only the total is set at construction.
     */
    private long _totalBytes = 0;
    private long _bytesDownloaded = 0;
    private long _bytesValidated = 0;
    private long _bytesExtracted = 0;

    /**
     * Creates a download progress object with the total download size set
     * but no bytes downloaded, verified etc.
     * @param totalBytes
     */
    public DownloadProgress(long totalBytes) {

        this._totalBytes = totalBytes;
    }

    protected void setBytesDownloaded(long bytesDownloaded) {

        this._bytesDownloaded = bytesDownloaded;
    }

    public long getTotalBytes() {

        return _totalBytes;
    }

    public long getBytesDownloaded() {

        return _bytesDownloaded;
    }

    public long getBytesValidated() {

        return _bytesValidated;
    }

    public long getBytesExtracted() {

        return _bytesExtracted;
    }
    
    @Override
    public int hashCode() {

        final int prime = 31;
        int result = 1;
        // This is the usual multiply-by-31 hash, with each long folded to an int by XOR of its
        // high and low 32 bits. It covers the same four fields as equals, so equal objects hash
        // alike.
        result = prime * result + (int) (_bytesDownloaded ^ (_bytesDownloaded >>> 32));
        result = prime * result + (int) (_bytesExtracted ^ (_bytesExtracted >>> 32));
        result = prime * result + (int) (_bytesValidated ^ (_bytesValidated >>> 32));
        result = prime * result + (int) (_totalBytes ^ (_totalBytes >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object obj) {

        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Comparing getClass means a subclass instance never equals a plain DownloadProgress with
        // the same counts.
        if (getClass() != obj.getClass()) {
            return false;
        }
        DownloadProgress other = (DownloadProgress) obj;
        if (_bytesDownloaded != other._bytesDownloaded) {
            return false;
        }
        if (_bytesExtracted != other._bytesExtracted) {
            return false;
        }
        if (_bytesValidated != other._bytesValidated) {
            return false;
        }
        if (_totalBytes != other._totalBytes) {
            return false;
        }
        return true;
    }

    /**
     * Copies this progress into the given object, using each given value
     * instead of this object's value when it is not null.
     * @param object
     * @param totalBytes
     * @param bytesDownloaded
     * @param bytesExtracted
     * @param bytesValidated
     */
    protected void override(DownloadProgress object, Long totalBytes, Long bytesDownloaded, Long bytesExtracted,
        Long bytesValidated) {

        // Example: if this holds total 100 and downloaded 40, override(other, null, 60L, null,
        // null) gives other a total of 100, downloaded 60, and this object's validated and
        // extracted values. Note that bytesExtracted comes before bytesValidated in the parameter
        // list.
        object._totalBytes = totalBytes == null ? _totalBytes : totalBytes.longValue();
        object._bytesDownloaded = bytesDownloaded == null ? _bytesDownloaded : bytesDownloaded.longValue();
        object._bytesValidated = bytesValidated == null ? _bytesValidated : bytesValidated.longValue();
        object._bytesExtracted = bytesExtracted == null ? _bytesExtracted : bytesExtracted.longValue();

    }
}
