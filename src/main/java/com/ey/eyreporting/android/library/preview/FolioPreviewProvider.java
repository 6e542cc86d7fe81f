/*
 * Shows folio preview images in image views through the Universal Image Loader, and clears the
 * view when there is no image address.
 */
package com.ey.eyreporting.android.library.preview;

import android.widget.ImageView;

import com.ey.eyreporting.android.model.Folio;
import com.nostra13.universalimageloader.core.ImageLoader;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads folio previews, from their file or http address, through the image loader.
 */
@Singleton
public class FolioPreviewProvider {

	private final ImageLoader _imageLoader;

	@Inject
	public FolioPreviewProvider(ImageLoader imageLoader) {
		_imageLoader = imageLoader;
	}

	/**
	 * Shows the folio's preview in the view, or clears the view when the folio has none.
	 */
	public void loadPreview(Folio folio, ImageView view, PreviewLoadPriority priority) {
		// Cancelling first means an image still loading for this view's previous folio cannot land
		// in it after this call.
		_imageLoader.cancelDisplayTask(view);
		final String uri = folio == null ? null : folio.getPreviewImageUri();
		if (uri == null) {
			view.setImageDrawable(null);
		} else {
			_imageLoader.displayImage(uri, view);
		}
	}
}
