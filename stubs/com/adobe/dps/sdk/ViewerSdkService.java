// Stand-in for the maker's viewer SDK service, which ApplicationModule lists for injection. The SDK
// is not part of this viewer, so the service binds no clients.
package com.adobe.dps.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

public class ViewerSdkService extends Service {

	public class SdkBinder extends Binder {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
