/*
 * Holds, as one injected singleton, the folio being read and the screen orientation it is shown
 * in, and tells subscribers when the folio changes. Setting a different folio dispatches a change
 * message with the old and new folio on a signal built from the injected factory. Setting the same
 * instance dispatches nothing. The orientation is stored without any signal. The folio's own
 * orientation string is mapped to the set of orientations to request from the screen.
 */
package com.ey.eyreporting.android.folioview.model;

import com.ey.eyreporting.android.foliomodel.SupportedOrientations;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.Orientation;
import com.ey.eyreporting.android.signal.ChangeSignalMessage;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.signal.SignalFactory;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The folio being read and the orientation it is shown in.
 */
@Singleton
public class FolioViewModel {

	private final SignalFactory.SignalImpl<ChangeSignalMessage<Folio>> _currentFolioChangedSignal;
	private Folio _currentFolio;
	private Orientation _currentOrientation;

	@Inject
	public FolioViewModel(SignalFactory signalFactory) {
		_currentFolioChangedSignal = signalFactory.createSignal();
	}

	public Folio getCurrentFolio() {
		return _currentFolio;
	}

	public void setCurrentFolio(Folio folio) {
		final Folio old = _currentFolio;
		_currentFolio = folio;
		// Compares by identity, so an equal but distinct folio still dispatches; old is null on
		// the first set.
		if (old != folio) _currentFolioChangedSignal.dispatch(new ChangeSignalMessage<Folio>(old, folio));
	}

	public Signal<ChangeSignalMessage<Folio>> getCurrentFolioChangedSignal() {
		return _currentFolioChangedSignal;
	}

	public Orientation getCurrentOrientation() {
		return _currentOrientation;
	}

	public void setCurrentOrientation(Orientation orientation) {
		_currentOrientation = orientation;
	}

	/**
	 * The orientations that the current folio is made for: its orientation "portrait", "landscape"
	 * or "both". NONE when there is no folio or it names none of these.
	 */
	public SupportedOrientations getOrientationToRequest() {
		// A missing folio gives a null string, which matches none of the cases below and yields
		// NONE.
		final String orientation = _currentFolio == null ? null : _currentFolio.getOrientation();
		// Comparisons are case-sensitive, so "Portrait" also falls through to NONE.
		if ("portrait".equals(orientation)) return SupportedOrientations.PORTRAIT_ONLY;
		if ("landscape".equals(orientation)) return SupportedOrientations.LANDSCAPE_ONLY;
		if ("both".equals(orientation)) return SupportedOrientations.BOTH;
		return SupportedOrientations.NONE;
	}
}
