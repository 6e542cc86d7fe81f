/*
 * Creates folio and HUD view controllers. Every folio controller gets the same injected
 * NavigationController, so all views share one navigation state and one set of signals.
 */
package com.ey.eyreporting.android.folioview.controller;

import android.app.Activity;

import com.ey.eyreporting.android.model.Folio;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ViewControllerFactory {

	private final NavigationController _navigationController;

	@Inject
	public ViewControllerFactory(NavigationController navigationController) {
		_navigationController = navigationController;
	}

	public FolioViewController createFolioController(Folio folio, Activity activity) {
		return new FolioViewController(activity, folio, _navigationController);
	}

	public HudViewController createHudViewController(Activity activity, Folio folio) {
		return new HudViewController(activity, folio);
	}
}
