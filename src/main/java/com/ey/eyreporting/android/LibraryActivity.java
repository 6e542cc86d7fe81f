/*
 * Entry activity for the library. If it is started with FLAG_ACTIVITY_NEW_TASK while it is not the
 * task root, it finishes at once. Otherwise it places either the HTML or the native library
 * fragment under the tag libraryFragmentTag. Sign-in goes to that fragment when it implements
 * ISignInHandler and to LibraryModel otherwise, and a refused sign-in is retried once the running
 * operation is removed.
 */
package com.ey.eyreporting.android;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import com.ey.eyreporting.android.auth.AuthProgressDialogFactory;
import com.ey.eyreporting.android.auth.AuthenticationFragment;
import com.ey.eyreporting.android.auth.AuthenticationHandlerFactory;
import com.ey.eyreporting.android.auth.ISignInHandler;
import com.ey.eyreporting.android.configuration.SettingsService;
import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;
import com.ey.eyreporting.android.library.model.LibraryModel;
import com.ey.eyreporting.android.library.operation.SignIn;
import com.ey.eyreporting.android.purchasing.PurchasingActivity;
import com.ey.eyreporting.android.signal.Signal;
import com.ey.eyreporting.android.utils.AssetUtils;
import com.ey.eyreporting.android.utils.DeviceUtils;
import com.ey.eyreporting.android.utils.ExternalIntentHandler;
import com.ey.eyreporting.android.utils.NetworkUtils;

import javax.inject.Inject;

/**
 * Library main entry point for the Viewer. Will decide which library (native or
 * web based) to show based on whether the HTML library assets are available.
 */
public class LibraryActivity extends PurchasingActivity implements ISignInHandler
{
	@Inject DeviceUtils _deviceUtils;
	@Inject LibraryModel _libraryModel;
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject NetworkUtils _networkUtils;
	@Inject SettingsService _settingsService;
	@Inject AssetUtils _assetUtils;

	public LibraryActivity()
	{
		// Fields are injected here, before onCreate runs, so they are ready for the lifecycle
		// methods below.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Example: when launched with the new-task flag on top of an existing task, isTaskRoot is
		// false and the masked flags equal FLAG_ACTIVITY_NEW_TASK, so the activity finishes
		// without setting a layout.
		if (!isTaskRoot() && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK))
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
		}
		else
		{
			_deviceUtils.setOrientationFromManifestLock(this);

			super.setContentView(R.layout.library_activity);

			FragmentTransaction transaction = getFragmentManager().beginTransaction();

			Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
			// After recreation the existing tagged fragment is reused, so the choice between HTML
			// and native is made only when no library fragment exists yet.
			if (fragment == null)
			{
				if(isHTMLLibraryEnabled())
				{
					fragment = new HtmlLibraryFragment();	
				}
				else
				{
					fragment = new NativeLibraryFragment();
				}
			}

			transaction.replace(R.id.fragment_view, fragment, "libraryFragmentTag");
			transaction.commit();
		}
	}
	
	public void showAuthentication()
	{		
		// The dialog is shown only if none is already present under authDialog. Executing pending
		// transactions at once makes the new dialog findable by tag immediately, so a second quick
		// call does not add another one.
		if(getFragmentManager().findFragmentByTag("authDialog") == null)
		{
			AuthenticationFragment auth = new AuthenticationFragment();
			auth.show(getFragmentManager(), "authDialog");  
			getFragmentManager().executePendingTransactions(); 
		}
	}
	
	public boolean shouldDisableNativeAlert()
	{
		return isHTMLLibraryEnabled();
	}
	
	/**
	 * Helper function to check if the HTML library asset is available on disk
	 * @return True if an asset is available on disk, false otherwise.
	 */
	private boolean isHTMLLibraryEnabled()
	{
		return _assetUtils.isHtmlLibraryAvailable();
	}

	@Override
	public SignIn signIn(final String username, final String password)
	{
		Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

		SignIn signInOperation = null;
		// A fragment that implements ISignInHandler handles sign-in itself; otherwise LibraryModel
		// does.
		if (fragment instanceof ISignInHandler)
		{
			signInOperation = ((ISignInHandler)fragment).signIn(username, password);
		}
		else
		{
			signInOperation = _libraryModel.signIn(username, password);
		}

		// Another operation is running; retry once it has been removed
		if (signInOperation == null)
		{
			// With addOnce the handler runs for only one removal. The retry calls signIn again,
			// which registers another handler if it is refused again, and this call still returns
			// null.
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
			{
				@Override
				public void onDispatch(Object sender)
				{
					signIn(username, password);
				}
			});
		}

		return signInOperation;
	}
}
