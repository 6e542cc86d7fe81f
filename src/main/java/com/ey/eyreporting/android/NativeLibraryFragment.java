/*
 * Shows the library screen: a grid of folio covers fed by the shared LibraryViewModel, with a
 * search field that narrows the grid as the user types. The view model holds the filter constraint
 * and outlives the fragment. Both typing and restarting write that constraint first, and only then
 * filter the adapter or refresh the folios.
 */
package com.ey.eyreporting.android;

import android.app.Fragment;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ey.eyreporting.android.library.CoverAdapter;
import com.ey.eyreporting.android.library.CoverGridView;
import com.ey.eyreporting.android.library.model.LibraryViewModel;
import com.ey.eyreporting.android.library.preview.FolioPreviewProvider;

import javax.inject.Inject;

/**
 * The native library: a search field over the grid of the displayable folios' covers.
 */
public class NativeLibraryFragment extends Fragment {

	@Inject LibraryViewModel _libraryViewModel;
	@Inject FolioPreviewProvider _previewProvider;

	private CoverAdapter _adapter;

	public NativeLibraryFragment() {
		// Injection runs in the constructor, so both injected fields are set before onCreateView
		// reads them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.native_library_fragment, container, false);
		// The adapter starts from the view model's current displayable folios. It is rebuilt each
		// time the view is created, so the field always holds the adapter of the latest view.
		_adapter = new CoverAdapter(getActivity(), _libraryViewModel, _previewProvider, _libraryViewModel.getDisplayableFolios());
		((CoverGridView) view.findViewById(R.id.cover_grid)).setAdapter(_adapter);
		((EditText) view.findViewById(R.id.library_search)).addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable text) {
				// The filter reads the constraint from the view model, so it is set first.
				_libraryViewModel.setFilterConstraint(text.toString());
				_adapter.getFilter().filter(text);
			}
		});
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// The view model outlives this fragment: the list is filtered by what this search field holds.
		_libraryViewModel.setFilterConstraint(((EditText) getView().findViewById(R.id.library_search)).getText().toString());
		// The refresh starts only after the constraint is written, so it works against the text
		// that the restored search field holds.
		_libraryViewModel.updateDisplayableFoliosAsync();
	}
}
