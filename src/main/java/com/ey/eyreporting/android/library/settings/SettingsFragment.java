/*
 * Lets the user switch usage tracking on or off and sign out. The view reads its state from the
 * tracker service and the library model when it is made, then follows their signals, with each
 * handler moving its update onto the UI thread. Handlers are added in onCreateView and removed in
 * onDestroyView, so each view holds exactly one pair.
 */
package com.ey.eyreporting.android.library.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.analytics.TrackerService;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.model.PropertyChange;
import com.ey.eyreporting.android.signal.Signal;

import java.util.List;

import javax.inject.Inject;

/**
 * The usage-tracking switch, and Sign out while the user is signed in.
 */
public class SettingsFragment extends Fragment {

	@Inject TrackerService _trackerService;
	@Inject LibraryModel _libraryModel;

	private Switch _trackingSwitch;
	private View _signOut;

	private final Signal.Handler<Boolean> _trackerEnabledHandler = new Signal.Handler<Boolean>() {
		@Override
		public void onDispatch(final Boolean enabled) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					_trackingSwitch.setChecked(enabled);
				}
			});
		}
	};

	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _libraryChangedHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>() {
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					updateSignOut();
				}
			});
		}
	};

	public SettingsFragment() {
		// Injection runs in the constructor, so both services are set before onCreateView needs
		// them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.settings_fragment, container, false);
		_trackingSwitch = (Switch) view.findViewById(R.id.usage_tracking_switch);
		// The switch takes the service's value before its listener is attached, so this first
		// setChecked does not call the service.
		_trackingSwitch.setChecked(_trackerService.getTrackerEnabled());
		_trackingSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked) {
				// The check breaks a loop: when the tracker signal sets the switch to true, this
				// listener fires with true, matches the service and writes nothing back.
				if (isChecked != _trackerService.getTrackerEnabled()) _trackerService.setTrackerEnabled(isChecked);
			}
		});
		_signOut = view.findViewById(R.id.sign_out);
		_signOut.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_libraryModel.signOut();
			}
		});
		updateSignOut();
		_trackerService.getTrackerEnabledSignal().add(_trackerEnabledHandler);
		_libraryModel.getChangedSignal().add(_libraryChangedHandler);
		return view;
	}

	@Override
	public void onDestroyView() {
		// Removing both handlers here matches the adds in onCreateView; without it the old
		// handlers would keep updating a destroyed view.
		_trackerService.getTrackerEnabledSignal().remove(_trackerEnabledHandler);
		_libraryModel.getChangedSignal().remove(_libraryChangedHandler);
		super.onDestroyView();
	}

	private void updateSignOut() {
		if (_signOut != null) _signOut.setVisibility(_libraryModel.isSignedIn() ? View.VISIBLE : View.GONE);
	}

	private void runOnUiThread(Runnable runnable) {
		// Views can be changed only on the UI thread, and with no activity attached the update is
		// dropped.
		if (getActivity() != null) getActivity().runOnUiThread(runnable);
	}
}
