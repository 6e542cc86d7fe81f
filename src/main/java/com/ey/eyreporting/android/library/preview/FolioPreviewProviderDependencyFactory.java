/*
 * Declares an empty class, with no fields or methods, in this package.
 */
package com.ey.eyreporting.android.library.preview;

public class FolioPreviewProviderDependencyFactory {
}
