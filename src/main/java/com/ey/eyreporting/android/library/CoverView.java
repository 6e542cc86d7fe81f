/*
 * Displays one library cover from the cover_view layout and opens its folio when tapped. setFolio
 * sets the title and number, shows or hides the content, and asks the shared preview provider to
 * load the image with the generator's next priority. A null folio leaves an invisible, unclickable
 * cell that keeps its size, so a partly filled row stays aligned.
 */
package com.ey.eyreporting.android.library;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.library.preview.FolioPreviewProvider;
import com.ey.eyreporting.android.library.preview.PreviewLoadPriority;
import com.ey.eyreporting.android.model.Folio;

import javax.inject.Inject;

/**
 * One cover of the library: the folio's preview, title and number. A tap opens a viewable folio.
 */
public class CoverView extends FrameLayout {

	/**
	 * Filled by the application graph in the constructor, not passed in as a parameter.
	 */
	@Inject FolioOpenController _folioOpenController;

	private final PreviewLoadPriority.PreviewLoadPriorityGenerator _priorityGenerator;
	private final FolioPreviewProvider _previewProvider;
	private final View _content;
	private final ImageView _image;
	private final TextView _title;
	private final TextView _number;
	private Folio _folio;

	public CoverView(final Activity activity, PreviewLoadPriority.PreviewLoadPriorityGenerator priorityGenerator, FolioPreviewProvider previewProvider) {
		super(activity);
		// Injection happens before the click listener exists, so the controller is set before any
		// tap can arrive.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_priorityGenerator = priorityGenerator;
		_previewProvider = previewProvider;
		LayoutInflater.from(activity).inflate(R.layout.cover_view, this, true);
		_content = findViewById(R.id.cover_content);
		_image = (ImageView) findViewById(R.id.cover_image);
		_title = (TextView) findViewById(R.id.cover_title);
		_number = (TextView) findViewById(R.id.cover_number);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The folio is read at tap time, so a cover that was given another folio opens the
				// one it shows now; openFolio starts nothing for a folio that is not viewable.
				if (_folio != null) _folioOpenController.openFolio(activity, _folio);
			}
		});
	}

	public Folio getFolio() {
		return _folio;
	}

	/**
	 * Shows the folio, or an empty cell for null.
	 */
	public void setFolio(Folio folio) {
		_folio = folio;
		// INVISIBLE rather than GONE keeps the cell's space in the row.
		_content.setVisibility(folio == null ? INVISIBLE : VISIBLE);
		setClickable(folio != null);
		_title.setText(folio == null ? null : folio.getMagazineTitle());
		_number.setText(folio == null ? null : folio.getFolioNumber());
		// Runs for a null folio too, and every call takes the next priority from the generator.
		_previewProvider.loadPreview(folio, _image, _priorityGenerator.next());
	}
}
