/*
 * Feeds a ListView that shows folio covers as a grid. Each list row is a CoverGroup holding one
 * CoverView per column, so a row position maps to a slice of the folio list. Whenever the library
 * view model signals a change, its displayable folios replace the list, and that swap runs on the
 * UI thread. Filtering only asks the view model to recompute its folios, and the new list arrives
 * through the same change signal, not through the Filter's results. The owning view sets the
 * column count through setNumColumns.
 */
package com.ey.eyreporting.android.library;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.ey.eyreporting.android.library.model.LibraryViewModel;
import com.ey.eyreporting.android.library.preview.FolioPreviewProvider;
import com.ey.eyreporting.android.library.preview.PreviewLoadPriority;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.signal.Signal;

import java.util.List;

public class CoverAdapter extends BaseAdapter implements Filterable {

    private final Activity _activity;
    private List<Folio> _folioList = null;
    private CoverFilter _coverFilter = null;
    private int _numColumns = 1;
    private int _verticalSpacing;
    private int _horizontalSpacing;
    private LibraryViewModel _libraryViewModel;
    private final Signal.Handler<Void> _changeHandler;
    private final PreviewLoadPriority.PreviewLoadPriorityGenerator _loadPriorityGenerator;
    FolioPreviewProvider _previewProvider;

    public CoverAdapter(Activity activity, final LibraryViewModel libraryViewModel, FolioPreviewProvider previewProvider, List<Folio> folioList) {
        _previewProvider = previewProvider;
        _activity = activity;
        _folioList = folioList;
        _libraryViewModel = libraryViewModel;

        // On each model change the handler reads the model's current displayable folios and hands
        // them to setFolioList.
        _changeHandler = new Signal.Handler<Void>() {
            @Override
            public void onDispatch(Void ignore) {
                setFolioList(libraryViewModel.getDisplayableFolios());
            }
        };
        libraryViewModel.getChangedSignal().add(_changeHandler);
        // A single generator tagged IN_VIEW is shared by every CoverGroup this adapter creates.
        _loadPriorityGenerator = new PreviewLoadPriority.PreviewLoadPriorityGenerator(PreviewLoadPriority.LoadReason.IN_VIEW);
    }

    public void setNumColumns(int numColumns) {
        // Zero or negative counts and unchanged counts are ignored. A real change triggers a
        // refresh, because which folios fall in each row depends on the column count.
        if (numColumns > 0 && _numColumns != numColumns) {
            _numColumns = numColumns;
            notifyDataSetChanged();
        }
    }

    /**
     * The values are only stored, for CoverGroups created later. Nothing is notified, so rows
     * already built keep their old spacing.
     */
    public void setSpacing(int horizontal, int vertical ) {
        _verticalSpacing = vertical;
        _horizontalSpacing = horizontal;
    }

    /**
     * For example, 7 folios in 3 columns gives ceil(7/3.0) = 3 rows, and the last row holds a
     * single folio.
     */
    @Override
    public int getCount() {
        // Each "item" in the list actually contains one CoverView element for each
        // column in the list. So the item count is equal to the number of folios
        // divided by the number of columns.
        return (int) ((_folioList == null) ? 0 : Math.ceil((double)_folioList.size() / _numColumns));
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public Object getItem(int position) {
        // For example, row 2 with 3 columns covers indices 6 up to min(9, size), so the last row
        // may be shorter than the column count.
        int start = _numColumns * position;
        int end = Math.min(start + _numColumns, _folioList.size());
        return _folioList == null ? null : _folioList.subList(start, end);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoverGroup coverGroup;
        // A recycled row is reused only if it was built for the current column count. Otherwise a
        // new group is created with the current spacing.
        if (convertView instanceof CoverGroup && ((CoverGroup) convertView).getNumColumns() == _numColumns ) {
            coverGroup = (CoverGroup) convertView;
        } else {
            coverGroup = new CoverGroup(_activity, _numColumns, _horizontalSpacing, _verticalSpacing, _loadPriorityGenerator, _previewProvider);

        }
        // Set data on each CoverView tied to this CoverGroup.
        for (int i = 0; i < _numColumns; i++) {
            int itemIndex = i + _numColumns * position;
            CoverView coverView = coverGroup.getCoverView(i);
            // Cells past the end of the list in a short last row get a null folio, so a recycled
            // row does not keep showing its previous folio there.
            if (itemIndex < _folioList.size()) {
                coverView.setFolio(_folioList == null ? null : _folioList.get(itemIndex));
            } else {
                coverView.setFolio(null);
            }
        }
        return coverGroup;
    }

    private void setFolioList(final List<Folio> folioList) {
        // The list is swapped and the change announced inside a UI-thread runnable, so the
        // ListView only ever sees the list change on that thread.
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null list, or one equal to the current list, is ignored, which avoids a
                // needless redraw.
                if (folioList != null && !folioList.equals(_folioList)) {
                    _folioList = folioList;
                    notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public Filter getFilter() {
        // The filter is created on first request and the same instance is returned afterwards.
        if (_coverFilter == null) {
            _coverFilter = new CoverFilter();
        }
        return _coverFilter;
    }

    private class CoverFilter extends Filter {
        @Override
        protected void publishResults(CharSequence constraint,FilterResults filterResults) {
            // Handled asynchronously through the change signal of the library view model.
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Filtering is done asynchronously through the library view model.
            _libraryViewModel.updateDisplayableFolios();
            // The null result goes to publishResults, which ignores it.
            return null;
        }
    }
}
