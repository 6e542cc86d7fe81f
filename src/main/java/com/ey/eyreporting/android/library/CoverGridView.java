/*
 * Shows folio covers as a list of multi-column rows, with an optional entitlement banner as a
 * header. Each constructor injects its fields from the application graph, reads spacing and banner
 * settings, adds the banner and a spacer header, and subscribes to LibraryModel changes.
 * setAdapter accepts only a CoverAdapter and passes it the spacing. onMeasure then sets the
 * adapter's column count from the orientation and from the width scaled by screen xdpi. The
 * banner's visibility follows sign-in state: the change handler posts an update when isSignedIn
 * changes, and attaching re-applies visibility, while detaching drops the subscription.
 */
package com.ey.eyreporting.android.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.Orientation;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.utils.AssetUtils;
import com.ey.eyreporting.android.utils.DeviceUtils;

import java.util.List;

import javax.inject.Inject;

public class CoverGridView extends ListView {

    @Inject LibraryModel _libraryModel;
    @Inject SettingsService _settingsService;
    @Inject DeviceUtils _deviceUtils;
    @Inject AssetUtils _assetUtils;
    private CoverAdapter _adapter;
    private int _verticalSpacing = 0;
    private int _horizontalSpacing = 0;
    /**
     * Screen xdpi divided by 160, so a pixel width divided by it is on a 160-per-inch scale. For
     * example, a 1200 px width at 320 xdpi measures 600.
     */
    private float _dpiMultiplier;
    private Context _context;
    private AttributeSet _attrs;
    private boolean _bannerAvailable = false;
    private EntitlementBannerView _entitlementBanner;
    /**
     * Null when the setting is absent; canShowEntitlementBanner treats null like false.
     */
    private Boolean _bannerAutoHide;
    private final Signal.Handler<List<PropertyChange<LibraryModel>>> _changeHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
        @Override
        public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
            for (PropertyChange<LibraryModel> change: changes) {
                // The handler reacts only to isSignedIn changes, and only when the banner's
                // current visibility disagrees with what it should be.
                if (change.getPropertyName().equals("isSignedIn") && (canShowEntitlementBanner() != isShowingEntitlementBanner())) {
                    // Posting to the view's own queue runs the visibility change on the UI thread,
                    // whichever thread dispatched the model signal.
                    post(new Runnable() {
                        @Override
                        public void run () {
                            // Set the banner to match the sign-in state when this runs.
                            if (!canShowEntitlementBanner()) {
                                _entitlementBanner.setVisibility(View.GONE);
                            } else {
                                _entitlementBanner.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        }
    };

    public CoverGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        MainApplication app = (MainApplication) context.getApplicationContext();
        // Injection has to come first, because processAttributes reads _settingsService and
        // _assetUtils and the subscription below needs _libraryModel.
        app.getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    /**
     * Runs the same sequence as the two-argument constructor, with the given default style.
     */
    public CoverGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        MainApplication app = (MainApplication) context.getApplicationContext();
        app.getApplicationGraph().inject(this);
        _context = context;
        _attrs = attrs;
        processAttributes();
        _dpiMultiplier = getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
        _libraryModel.getChangedSignal().add(_changeHandler);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Follows the model again after a detach, from the banner state it has now.
        _libraryModel.getChangedSignal().add(_changeHandler);
        // The banner is touched only when configured, because otherwise it was never inflated and
        // _entitlementBanner is null.
        if (entitlementBannerConfigured()) {
            _entitlementBanner.setVisibility(canShowEntitlementBanner() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The long-lived model must not keep a detached grid and its context alive.
        _libraryModel.getChangedSignal().remove(_changeHandler);
        super.onDetachedFromWindow();
    }

    private void processAttributes() {
        _bannerAutoHide = _settingsService.getBoolean("AutoHideEntitlementBanner");
        _bannerAvailable = _assetUtils.evaluateBannerAvailability();
        // Both spacing attributes default to 0 px when the XML leaves them unset. They are read
        // before addHeaders, whose spacer height uses _verticalSpacing.
        TypedArray attributes = _context.obtainStyledAttributes(_attrs, R.styleable.CoverGridView);
        _horizontalSpacing = attributes.getDimensionPixelOffset(R.styleable.CoverGridView_android_horizontalSpacing, 0);
        _verticalSpacing = attributes.getDimensionPixelOffset(R.styleable.CoverGridView_android_verticalSpacing, 0);
        addHeaders();
        attributes.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // An adapter of any other type is ignored without error, and the list keeps whatever
        // adapter it had.
        if (adapter instanceof CoverAdapter) {
            ((CoverAdapter) adapter).setSpacing(_horizontalSpacing, _verticalSpacing);
            super.setAdapter(adapter);
            _adapter = (CoverAdapter) adapter;
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // calculate number of columns based on the width of the view.
        float measuredWidth = this.getMeasuredWidth()/_dpiMultiplier;
        // Columns are set only once an adapter exists. setNumColumns ignores an unchanged count,
        // so measuring again at the same width causes no refresh.
        if (_adapter != null) {
            Orientation currentOrientation = _deviceUtils.getCurrentOrientation();
            // Portrait breakpoints 300, 512 and 1024 give 1 to 4 columns; any other orientation
            // uses 400, 500, 700 and 1024 for 2 to 6. For example, a landscape width of 600 gives
            // 4 columns.
            if (currentOrientation == Orientation.PORTRAIT) {

                if (measuredWidth < 300) {
                    _adapter.setNumColumns(1);
                }
                else if (measuredWidth < 512) {
                    _adapter.setNumColumns(2);
                }
                else if (measuredWidth < 1024) {
                    _adapter.setNumColumns(3);
                }
                else {
                    _adapter.setNumColumns(4);
                }
            }
            else {
                if (measuredWidth < 400) {
                    _adapter.setNumColumns(2);
                }
                else if (measuredWidth < 500) {
                    _adapter.setNumColumns(3);
                }
                else if (measuredWidth < 700) {
                    _adapter.setNumColumns(4);
                }
                else if (measuredWidth < 1024) {
                    _adapter.setNumColumns(5);
                }
                else {
                    _adapter.setNumColumns(6);
                }
            }
        }
    }

    private void addHeaders() {
        addEntitlementBanner();
        View headerView = new View(getContext());
        // An empty header view as tall as _verticalSpacing, added after the banner, puts a gap
        // above the first row of covers.
        headerView.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, _verticalSpacing));
        addHeaderView(headerView);
    }

    private void addEntitlementBanner() {
        if (entitlementBannerConfigured()) {
            LayoutInflater inflater =
                    (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // The layout is inflated with no parent and added whole as a header. The banner found
            // inside it starts GONE and is made visible only if it is allowed right now.
            View header = inflater.inflate(R.layout.entitlement_banner_layout, null);
            _entitlementBanner = (EntitlementBannerView) header.findViewById(R.id.entitlementBannerView);
            _entitlementBanner.setVisibility(View.GONE);
            addHeaderView(header);
            if (canShowEntitlementBanner()) {
                _entitlementBanner.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Signed out, the banner shows. Signed in, it shows unless auto-hide is exactly true; a null
     * or false setting keeps it visible.
     */
    private boolean canShowEntitlementBanner() {
        // Hide the banner when signed in, unless auto-hide is not enabled.
        return entitlementBannerConfigured() && (!_libraryModel.isSignedIn() || _bannerAutoHide == null || !_bannerAutoHide);
    }

    private boolean entitlementBannerConfigured() {
        // Requires the banner availability found at construction, and the settings service's
        // content-viewer flag must be false.
        return _bannerAvailable && !_settingsService.isAdobeContentViewer();
    }

    private boolean isShowingEntitlementBanner() {
        // The configured check comes first, because _entitlementBanner exists only when the banner
        // is configured.
        return (entitlementBannerConfigured() && (_entitlementBanner.getVisibility() != View.GONE));
    }

}
