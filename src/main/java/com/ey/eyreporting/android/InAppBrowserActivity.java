/*
 * Hosts a single InAppBrowserFragment in its frame and keeps it in _fragment, so it can be saved
 * to and restored from the instance state under the key browser_fragment.
 */
package com.ey.eyreporting.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ey.eyreporting.android.utils.DpsFragmentActivity;
import com.ey.eyreporting.android.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity 
{
	private Fragment _fragment;
	
	public InAppBrowserActivity()
	{
		_fragment = null;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.inappbrowser_activity);
		
		if (savedInstanceState == null) 
		{
			addFragment();
		}
		else
		{
			// After recreation the fragment is looked up from the saved bundle; if none was
			// stored, a new one is added.
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");
			
			if(_fragment == null)
			{
				addFragment();
			}
		}
	}
	
	private void addFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		_fragment = new InAppBrowserFragment();
		// Retaining the instance keeps the browser fragment's state across configuration changes.
		_fragment.setRetainInstance(true);
		transaction.add(R.id.inappbrowser_frame, _fragment, "browser_fragment");
		transaction.commit();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outstate)
	{
		super.onSaveInstanceState(outstate);
		
		if(_fragment != null)
		{
			getSupportFragmentManager().putFragment(outstate, "browser_fragment", _fragment);
		}
	}
}
