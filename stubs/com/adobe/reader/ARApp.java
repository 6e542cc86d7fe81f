// Stand-in for the maker's PDF reader application class, which ApplicationModule names for static
// injection. The PDF feature is not part of this viewer; this class only holds its one injected
// field.
package com.adobe.reader;

import android.content.Context;

import javax.inject.Inject;

public class ARApp {

	@Inject static Context _context;

	public static Context getAppContext() {
		return _context;
	}
}
