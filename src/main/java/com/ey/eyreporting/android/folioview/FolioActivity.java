/*
 * Shows one folio full screen. onCreate resolves the folio from the launching Intent, either by id
 * from the library model or by parsing a Folio.xml manifest under a given directory, and stores it
 * in the injected FolioViewModel. It then either builds the folio view and starts a background
 * parse at the reader's position, or, when the device is held in an orientation the folio does not
 * support, only requests the rotation. onResume and onConfigurationChanged compare the view
 * model's orientation with the device's and recreate the activity on a mismatch. A lock guards the
 * running parse, shared between the UI thread and the parse-completion handler, while signal
 * handlers keep the back menu item and HUD in step with navigation and close the activity when its
 * storage disappears.
 */
package com.ey.eyreporting.android.folioview;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.ey.eyreporting.android.MainApplication;
import com.ey.eyreporting.android.R;
import com.ey.eyreporting.android.content.ContentFactory;
import com.ey.eyreporting.android.content.MediaPlaybackManager;
import com.ey.eyreporting.android.content.RendererFactory;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.foliomodel.SupportedOrientations;
import com.ey.eyreporting.android.foliomodel.parser.FolioReaderException;
import com.ey.eyreporting.android.foliomodel.parser.FolioXmlReader;
import com.ey.eyreporting.android.folioview.controller.FolioViewController;
import com.ey.eyreporting.android.folioview.controller.HudViewController;
import com.ey.eyreporting.android.folioview.controller.NavigationController;
import com.ey.eyreporting.android.folioview.controller.ViewControllerFactory;
import com.ey.eyreporting.android.folioview.gesture.FolioViewGestureDetector;
import com.ey.eyreporting.android.folioview.gesture.FolioViewGestureListener;
import com.ey.eyreporting.android.folioview.model.FolioViewModel;
import com.ey.eyreporting.android.folioview.view.FolioDrawerLayout;
import com.ey.eyreporting.android.image.BitmapFactory;
import com.ey.eyreporting.android.image.BitmapPool;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.operation.FolioParse;
import com.ey.eyreporting.android.library.operation.Operation;
import com.ey.eyreporting.android.library.operation.OperationFactory;
import com.ey.eyreporting.android.model.ContentImpl;
import com.ey.eyreporting.android.model.Folio;
import com.ey.eyreporting.android.model.FolioPart;
import com.ey.eyreporting.android.model.Orientation;
import com.ey.eyreporting.android.model.ScrollPosition;
import com.ey.eyreporting.android.pdf.PdfManager;
import com.ey.eyreporting.android.persistence.PersistenceManager;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.DpsActivity;
import com.ey.eyreporting.android.utils.ModificationKey;
import com.ey.eyreporting.android.utils.StorageLocation;
import com.ey.eyreporting.android.utils.StorageUtils;
import com.ey.eyreporting.android.utils.concurrent.BackgroundExecutor;
import com.ey.eyreporting.android.utils.concurrent.ThreadUtils;

import java.io.FileNotFoundException;
import java.lang.reflect.Field;
import java.sql.SQLException;

import javax.inject.Inject;

/**
 * Activity used to display a folio. Fields marked {@link Inject} are populated through dependency injection.
 */
public class FolioActivity extends DpsActivity
{
	/**
	 * Set by the constructor's graph injection, through FolioActivity$$InjectAdapter, before
	 * Android calls onCreate. They are package-visible because that adapter assigns them directly.
	 */
	@Inject DeviceUtils _deviceUtils;
	@Inject NavigationController _navigationController;
	@Inject ContentFactory _contentFactory;
	@Inject FolioXmlReader _folioXmlReader;
	@Inject ViewControllerFactory _controllerFactory;
	@Inject LibraryModel _libraryModel;
	@Inject OperationFactory _operationFactory;
	@Inject BackgroundExecutor _executor;
	@Inject FolioViewModel _viewModel;
	@Inject RendererFactory _rendererFactory;
	@Inject BitmapFactory _bitmapFactory;
	@Inject BitmapPool _bitmapPool;
	@Inject PdfManager _pdfManager;
	@Inject MediaPlaybackManager _mediaPlaybackManager;
	@Inject PersistenceManager _persistenceManager;
	@Inject ThreadUtils _threadUtils;
	@Inject StorageUtils _storageUtils;
	@Inject FolioViewGestureDetector _gestureDetector;
	@Inject FolioViewGestureListener _gestureListener;

	/**
	 * Guards _folioParseOperation. onCreate and onDestroy change it on the UI thread, and
	 * _folioParseHandler clears it when a parse reports completion.
	 */
	private final Object _folioParseOperationLock = new Object();
	/**
	 * The lazy parse started by onCreate. It is null when none was started, after the parse
	 * completes, or after onDestroy cancels it.
	 */
	private FolioParse _folioParseOperation;
	private FolioViewController _folioViewController;

	/**
	 * Registered with addOnce on each parse's work-done signal, so it runs once per operation. It
	 * clears the stored operation under the lock and logs the folio id. If the operation ended
	 * with a throwable, it shows the load failure and finishes the activity.
	 */
	private final Signal.Handler<Operation<FolioParse.Progress>> _folioParseHandler = new Signal.Handler<Operation<FolioParse.Progress>>()
	{
		@Override public void onDispatch(Operation<FolioParse.Progress> event)
		{
			// The id is read before the field is cleared so the log can name it. If onDestroy
			// already cancelled and cleared the operation, the log shows <unknown>.
			String folioId = null;
			synchronized(_folioParseOperationLock)
			{
				if (_folioParseOperation != null)
				{
					folioId = _folioParseOperation.getFolioId();
				}
				_folioParseOperation = null;
			}
			DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Lazy parse of %s completed!", folioId == null ? "<unknown>" : folioId);
			final Throwable t = event.getThrowable();
			if (t != null)
			{
				postParseError(t);
			}
		}
	};

	private HudViewController _hudController;
	private MenuItem _backButton = null;
	/**
	 * Set once in onCreate. True means no view, navigation handlers or parse were set up, and
	 * onDestroy relies on it to know whether the navigation handlers need removing.
	 */
	private boolean _activityNeedsRotation = false;
	/**
	 * Stays null when onCreate takes the rotation path, which is why toggleToc checks it.
	 */
	private FolioDrawerLayout _contentView = null;

	/**
	 * Initialize the object graph for use with dependency injection.
	 */
	public FolioActivity()
	{
		// Injection runs in the constructor so every @Inject field is already set when Android
		// calls onCreate.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	/**
	 * Called by Android when the activity is initially created.
	 *
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// Index of the article to focus first. It is computed below and passed to
		// createFolioParse.
		int folioReadingPositionIndex = 0;

		super.onCreate(savedInstanceState);
		// Returns null for missing extras, an unknown folio id, or a manifest that fails to load.
		// A null folio and a non-viewable folio both close the activity at once.
		final Folio folio = getFolioFromExtras(getIntent().getExtras());

		if(folio == null || !folio.isViewable())
		{
			DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Failed to load a folio from the Activity extras");
			finish();
			return;
		}

		// Set the folio we're displaying
		_viewModel.setCurrentFolio(folio);

		// Finishes the activity when StorageUtils no longer knows the folio's volume or the volume
		// can no longer be written. It reads the folio from the view model at dispatch time, so
		// after onDestroy has cleared it the handler does nothing.
		_storageChangedHandler = new Signal.Handler<Void>()
		{
			@Override public void onDispatch(Void event)
			{
				final Folio folio = _viewModel.getCurrentFolio();
				if(folio != null)
				{
					final StorageLocation loc = _storageUtils.getLocation(folio.getVolumeId());
					if(loc == null || !loc.canWrite())
					{
						DpsLog.e(DpsLogCategory.FOLIO_VIEW, "Storage location removed");
						finish();
					}
				}
			}
		};
		_storageUtils.getStorageChangedSignal().add(_storageChangedHandler);

		_hudController = _controllerFactory.createHudViewController(this, folio);
		// The HUD starts hidden, and unhandled single taps toggle it later.
		_hudController.hideHud();

		// NONE means the folio supports neither orientation, so there is nothing to show and the
		// activity closes with a toast.
		SupportedOrientations supportedOrientations = _viewModel.getOrientationToRequest();
		if(supportedOrientations == SupportedOrientations.NONE)
		{
			DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_failed_to_load));
			finish();
			return;
		}

		Orientation currentOrientation = _deviceUtils.getCurrentOrientation();
		// Example: a PORTRAIT_ONLY folio opened while the device is in landscape needs rotation,
		// so the view is not built now. A folio that supports both orientations never sets the
		// flag.
		if((supportedOrientations == SupportedOrientations.PORTRAIT_ONLY && currentOrientation == Orientation.LANDSCAPE) ||
		   (supportedOrientations == SupportedOrientations.LANDSCAPE_ONLY && currentOrientation == Orientation.PORTRAIT))
		{
			_activityNeedsRotation = true;
		}

		// Locks the activity to the folio's supported orientations on both paths. After a
		// requested rotation, shouldRecreate, checked in onResume and onConfigurationChanged, sees
		// the view model's orientation disagree with the device's and recreates the activity, so
		// onCreate runs again in the right orientation.
		_deviceUtils.setRequestedOrientation(this, supportedOrientations, true);

		if (!_activityNeedsRotation)
		{
			// Hardware volume keys adjust the music stream while the folio is shown.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			_navigationController.setCurrentFolio(folio);
			// These two handlers are added only on this branch, which matches their removal in
			// onDestroy under the same flag.
			_navigationController.getNewPositionSavedSignal().add(_backStackSavedHandler);
			_navigationController.getNavigatedBackSignal().add(_navigatedBackHandler);
			_folioViewController = _controllerFactory.createFolioController(folio, this);
			// The controller's root view is a FolioDrawerLayout, whose left drawer toggleToc opens
			// and closes.
			_contentView = (FolioDrawerLayout)_folioViewController.getView();

			setContentView(_contentView);
			// Recording the orientation the view was built for is what lets
			// isDisplayedFolioOrientationMatchDeviceOrientation detect a later rotation.
			_viewModel.setCurrentOrientation(currentOrientation);
			_gestureListener.setRoot(_contentView);
			// Receives single taps that no view in the folio handled. It hides the soft keyboard
			// and clears focus, then flips the HUD. Double taps are left unhandled by returning
			// false.
			_gestureListener.setUnhandledOnDoubleTapListener(new GestureDetector.OnDoubleTapListener()
			{
				@Override
				public boolean onSingleTapConfirmed(MotionEvent e)
				{
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					View focus = getCurrentFocus();
					if (focus != null)
					{
						imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
						focus.clearFocus();
					}

					// Hide/show the heads-up display, if it exists
					boolean handled = false;
					if (_hudController != null)
					{
						if (_hudController.hudIsVisible())
						{
							_hudController.hideHud();
						}
						else
						{
							_hudController.showHud();
						}
						handled = true;
					}
					// False only when there is no HUD controller, so the tap falls through.
					return handled;
				}

				@Override public boolean onDoubleTapEvent(MotionEvent e)
				{
					return false;
				}

				@Override public boolean onDoubleTap(MotionEvent e)
				{
					return false;
				}
			});

			final String folioId = folio.getId();

			// get article focus
			if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING))
			{
				// At the beginning, a right-bound folio starts from its last article and any other
				// folio from its first. For example, a right-bound folio with 12 articles gives
				// index 11.
				if (folio.isRightBinding())
				{
					folioReadingPositionIndex = folio.getArticles().size() - 1;
				}
				else
				{
					folioReadingPositionIndex = 0;
				}
			}
			else
			{
				// Otherwise reading resumes at the saved focus index.
				folioReadingPositionIndex = folio.getScrollPosition().getFocusIndex();
			}

			// Any earlier parse is cancelled first. The completion handler is attached before
			// start, so even a parse that finishes quickly still reports. All of this happens
			// under the lock, so the handler cannot clear the field in between.
			synchronized(_folioParseOperationLock)
			{
				if (_folioParseOperation != null)
				{
					_folioParseOperation.cancel();
					_folioParseOperation = null;
				}
				_folioParseOperation = _operationFactory.createFolioParse(folio, folioReadingPositionIndex);
				_folioParseOperation.getWorkDoneSignal().addOnce(_folioParseHandler);

				DpsLog.d(DpsLogCategory.FOLIO_VIEW, "Kicking off lazy parse of %s...", folioId);
				try
				{
					// A second start of the same operation is only logged, and the activity stays
					// open without a parse.
					_folioParseOperation.start(_executor);
				}
				catch(Operation.DoubleStartException e)
				{
					DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
				}
			}
		}
	}

	@Override protected void onResume()
	{
		super.onResume();

		// Every resume hides the HUD. shouldRecreate then catches a rotation that happened while
		// the activity was in the background.
		_hudController.hideHud();

		if (shouldRecreate())
		{
			recreateActivity();
		}
	}

	@Override
	public void onLowMemory()
	{
		super.onLowMemory();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Touches that reach the activity go to the injected gesture detector, whose return value
		// reports whether the event was consumed.
		return _gestureDetector.onTouchEvent(event);
	}

	/**
	 * Helper method for extracting the Folio object from a Bundle.
	 * @param extras The bundle extras associated with an Android Intent.
	 * @return a populated Folio object or null if there was an error.
	 */
	private Folio getFolioFromExtras(Bundle extras)
	{
		Folio folio = null;

		if(extras == null)
		{
			DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Bundle extras are null. Arguments are required to start the folio activity");
		}
		else
		{
			// There are two launch forms. A folioId extra looks the folio up in the library model
			// and yields null if it is unknown. Otherwise folio_dir, with optional folio_scheme
			// and folio_manifest extras, points at an unpacked folio to parse.
			String folioId = extras.getString("folioId");
			if (folioId != null)
			{
				folio = _libraryModel.getFolios().get(folioId);
			}
			else
			{
				Object root = extras.get("folio_dir");
				if(root == null)
				{
					DpsLog.e(DpsLogCategory.FOLIO_CONTROLLER, "Folio root directory was null");
				}
				else
				{
					// get protocol scheme (i.e. 'file://', 'content://', etc) or
					// specify 'file' by default.
					Object scheme = extras.get("folio_scheme");
					// A missing or non-string scheme falls back to file.
					scheme = (scheme instanceof String ? scheme : "file");

					// get manifest (top-level path, i.e. 'Folio.xml') or specify
					// default manifest of 'Folio.xml'
					Object manifest = extras.get("folio_manifest");
					// A missing or non-string manifest name falls back to Folio.xml.
					manifest = (manifest instanceof String ? manifest : "Folio.xml");

					// parse build Uri instance based on root type
					Uri uri = (root instanceof Uri ? (Uri)root : Uri.parse(scheme + "://" + root.toString()));
					Uri manifestUri = Uri.withAppendedPath(uri, (String)manifest);
					Context context = getApplicationContext();
					try
					{
						// openInputStream throws FileNotFoundException and the reader throws
						// FolioReaderException. Both are caught below and leave folio null.
						folio = _folioXmlReader.readTopLevelFolioXml(context.getContentResolver().openInputStream(manifestUri), uri);

						// Setting some fields on the folio, folio parts, and folio articles so we can pretend this is installed content
						try
						{
							// The folio's own modificationKey, read by reflection from
							// ContentImpl, is the key the setters below take. Any failure in this
							// block, including a folio that is not a ContentImpl, is logged and
							// the folio is discarded.
							Field modKey = ContentImpl.class.getDeclaredField("modificationKey");
							modKey.setAccessible(true);
							ModificationKey key = (ModificationKey) modKey.get(folio);
							folio.setInstalled(key, true);
							folio.setViewable(key, true);
							// Marking it installed and viewable lets it pass onCreate's isViewable
							// check. The volume id set here is the one the storage-changed handler
							// later looks up.
							folio.setVolumeId(key, "internal");
							for(String partId: folio.getPartsMap().keySet())
							{
								FolioPart part = folio.getPartsMap().get(partId);
								part.setInstalled(key, true);
							}
						}
						catch(Exception e)
						{
							DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
							folio = null;
						}
					}
					catch(FolioReaderException e)
					{
						// a folio that cannot be parsed is logged and reported as null
						DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
					}
					catch(FileNotFoundException e)
					{
						DpsLog.e(DpsLogCategory.FOLIO_VIEW, e);
					}
				}
			}
		}

		// Null after any logged failure above.
		return folio;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus)
	{
		super.onWindowFocusChanged(hasFocus);

		if(hasFocus && !_hudController.hudIsVisible())
		{
			// Keep the window full screen while the HUD is hidden
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	@Override protected void onPause()
	{
		super.onPause();

		// The folio is captured now, and its state is persisted on the background executor so the
		// database write stays off the UI thread. An SQLException is only logged.
		final Folio folio = _viewModel.getCurrentFolio();
		if(folio != null)
		{
			_executor.execute(new Runnable()
			{
				@Override public void run()
				{
					DpsLog.d(DpsLogCategory.FOLIO_VIEWMODEL, "Persisting folio model for folio view: id = %s", folio.getId());
					try
					{
						folio.persist();
					}
					catch(SQLException e)
					{
						DpsLog.e(DpsLogCategory.DATABASE, e);
					}
				}
			});
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Cleanup runs only when the activity is really going away or being rebuilt for a
		// configuration change. A destroy for any other reason keeps the parse and view-model
		// state.
		if (isFinishing() || isChangingConfigurations())
		{
			synchronized(_folioParseOperationLock)
			{
				if(_folioParseOperation != null)
				{
					_folioParseOperation.cancel();
					_folioParseOperation = null;
				}
			}

			if(_folioViewController != null)
			{
				_folioViewController.onDestroy();
				_folioViewController = null;
			}

			_rendererFactory.releaseResources();
			_bitmapFactory.releaseResources(false);
			// Clearing the orientation means a rebuilt instance's orientation check starts from
			// null rather than from this instance's value.
			_viewModel.setCurrentFolio(null);
			_viewModel.setCurrentOrientation(null);
		}

		// The handlers go whenever the activity is destroyed, so a destroyed activity never hears them.
		if (!_activityNeedsRotation)
		{
			_navigationController.getNewPositionSavedSignal().remove(_backStackSavedHandler);
			_navigationController.getNavigatedBackSignal().remove(_navigatedBackHandler);
		}

		// Removed on every path, because onCreate adds it whenever the folio check passes.
		_storageUtils.getStorageChangedSignal().remove(_storageChangedHandler);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu is built only when the folio view exists, so on the rotation path the activity
		// shows no options.
		if(_folioViewController != null)
		{
			getMenuInflater().inflate(R.menu.folio_view_menu, menu);
			menu.removeItem(R.id.about);
			_backButton = menu.findItem(R.id.back_menu);
			// The back item starts visible only if there is a saved position to return to. The two
			// navigation handlers adjust it later.
			_backButton.setVisible(_navigationController.canGoToPreviousReadingPosition());
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Handled items return true, and anything else goes to the default Activity handling.
		switch(item.getItemId())
		{
		case R.id.about:
			showAboutDialog();
			break;
		case R.id.back_menu:
			_navigationController.goToLastSavedPosition();
			break;
		case R.id.toc:
			toggleToc();
			break;
		case android.R.id.home:
			_navigationController.gotoLibrary();
			break;
		default:
			return super.onOptionsItemSelected(item);
		}

		return true;
	}

	// ============ From Activity ============

	@Override
	protected void onNewIntent(Intent intent)
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onNewIntent()", getClass().getSimpleName(), Integer.toHexString(hashCode()));

		final Bundle extras = intent.getExtras();

		// extras may contain the folioId as a string extra
		final Folio folio = getFolioFromExtras(extras);

		// extras may contain a "isResetActivity"
		final boolean isReset = extras != null && extras.getBoolean("isResetActivity");

		// if the folio isn't the same as the one we're viewing
		if ((folio != null && folio != _viewModel.getCurrentFolio()) || isReset)
		{
			// Recreate the activity with the new folio.
			setIntent(intent);
			// setIntent comes first so the recreated activity's onCreate reads the new extras
			// through getIntent. The folio comparison is by reference, so the same folio object
			// without the reset flag leaves the activity as it is.
			recreate();
		}
	}

	// -------- Private Helpers --------

	private void postParseError(Throwable t)
	{
		// Notify the user that the document failed to load and set this activity to finish.
		runOnUiThread(new Runnable()
		{
			// runOnUiThread runs this at once when already on the UI thread and posts it
			// otherwise, so the parse handler can call postParseError from any thread.
			@Override public void run()
			{
				DpsLog.toast(DpsLogCategory.FOLIO_VIEW, getString(R.string.folio_failed_to_load));
				finish();
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration configuration)
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "%s@%s - onConfigurationChanged()", getClass().getSimpleName(), Integer.toHexString(hashCode()));
		super.onConfigurationChanged(configuration);

		// A configuration change that leaves the device orientation different from the one the
		// view was built for rebuilds the activity.
		if (shouldRecreate())
		{
			recreateActivity();
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The hardware menu key opens or closes the table of contents instead of the options menu.
		if (keyCode == KeyEvent.KEYCODE_MENU)
		{
			toggleToc();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Toggles the Table of Contents.
	 */
	private void toggleToc(){

		// Null while a rotation is pending, but the HUD is still hidden.
		if (_contentView != null)
		{
			if (_contentView.isDrawerOpen(Gravity.LEFT))
			{
				_contentView.closeDrawer(Gravity.LEFT);
			}
			else
			{
				_contentView.openDrawer(Gravity.LEFT);
			}
		}

		_hudController.hideHud();
	}

	/**
	 * Opens the about dialog window.
	 */
	private void showAboutDialog()
	{
		final Folio folio = _viewModel.getCurrentFolio();
		if (folio != null)
		{
			final StringBuilder builder = new StringBuilder();

			// The article named is the one at the folio's saved focus index.
			builder.append("Folio ID: ").append(folio.getLocalStorageId()).append('\n');
			builder.append("Article ID: ")
			       .append(folio.getArticles().get(folio.getScrollPosition().getFocusIndex()).getLocalStorageId());

			// The dialog attaches to whichever activity MainApplication reports as current, which
			// need not be this one.
			final Activity activity = MainApplication.getCurrentActivity();

			if (activity != null)
			{
				new AlertDialog.Builder(activity)
								.setMessage(builder.toString())
								.setPositiveButton(R.string.ok, null)
								.show();
			}
			else
			{
				DpsLog.e(DpsLogCategory.ACTIVITY, "Cannot show about dialog because the currentActivity is null");
			}
		}
	}

	/**
	 * Compares the device orientation with the folio view orientation.
	 * @return True if the orientations match.
	 */
	private boolean isDisplayedFolioOrientationMatchDeviceOrientation()
	{
		// Null when onCreate took the rotation path or after onDestroy cleared it, so in those
		// cases any known device orientation counts as a mismatch.
		Orientation folioOrientation = _viewModel.getCurrentOrientation();
		Orientation deviceOrientation = _deviceUtils.getCurrentOrientation();

		return deviceOrientation == folioOrientation;
	}

	/**
	 * @return True if the keyguard is not restricting input, the screen is on, and the device orientation doesn't
	 * match the displayed folio orientation.
	 */
	private boolean shouldRecreate()
	{
		PowerManager powerManager = (PowerManager)getSystemService(Context.POWER_SERVICE);

		// Recreation waits until the screen is on and the keyguard is not restricting input.
		// Example: a rotation under the lock screen returns false here until the device is
		// unlocked and onResume checks again.
		return !isActivityPaused() && powerManager.isScreenOn() && !isDisplayedFolioOrientationMatchDeviceOrientation();
	}

	/**
	 * Causes the activity to be recreated on the next UI thread cycle.
	 */
	private void recreateActivity()
	{
		// The recreate is posted to the UI thread rather than run inline, so the lifecycle
		// callback that asked for it returns first.
		_threadUtils.postOnUiThread(new Runnable()
		{
			@Override public void run()
			{
				FolioActivity.this.recreate();
			}
		}, 1, false);
	}

	/**
	 * Helper method for getting the current paused state of the activity.
	 * @return True if the keyguard is restricting input.
	 */
	private boolean isActivityPaused()
	{
		KeyguardManager keyguardManager = (KeyguardManager)MainApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE);
		// True while the lock screen restricts input, which shouldRecreate treats as the activity
		// being paused.
		return keyguardManager.inKeyguardRestrictedInputMode();
	}

	/**
	 * Runs when navigation saves a new back position. The menu item is changed inside a runnable
	 * passed to runOnUiThread.
	 */
	private final Signal.Handler<Void> _backStackSavedHandler = new Signal.Handler<Void>()
	{
		@Override
		public void onDispatch(Void event)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				public void run()
				{
					// _backButton is null until onCreateOptionsMenu runs, and an already visible
					// item is left alone.
					if(_backButton != null && !_backButton.isVisible())
					{
						_backButton.setVisible(true);
					}
				}
			});
		}
	};

	private final Signal.Handler<Void> _navigatedBackHandler = new Signal.Handler<Void>()
	{
		@Override
		public void onDispatch(Void event)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					// After a step back, the back item hides once no earlier position remains, and
					// the HUD timer restarts. The item stays visible while positions remain.
					if (_backButton != null && !_navigationController.canGoToPreviousReadingPosition())
					{
						_backButton.setVisible(false);
					}
					_hudController.startHudTimer(); // reset the hud timer
				}
			});
		}
	};

	/**
	 * Set in onCreate once a viewable folio is found. onDestroy removes whatever is stored here.
	 */
	private Signal.Handler<Void> _storageChangedHandler = null;
}
