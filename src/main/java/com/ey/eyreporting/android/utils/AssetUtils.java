/*
 * Checks the app's packaged assets for an index.html file in the "banner" and "library" asset
 * folders. Each check lists the folder through the context's AssetManager and looks for an exact,
 * case-sensitive name match. If the listing throws an IOException, the check logs it and returns
 * false, so callers see a failure the same way as a missing file.
 */
package com.ey.eyreporting.android.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.ey.eyreporting.android.debug.log.DpsLog;
import com.ey.eyreporting.android.debug.log.DpsLogCategory;

import java.io.IOException;
import java.util.Arrays;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils {

    private Context _context;

    @Inject
    public AssetUtils(Context context) {

        _context = context;
    }

    public boolean evaluateBannerAvailability() {

        boolean   htmlAvailable = false;
        AssetManager assetManager  = _context.getAssets();

        try {
            // Listing covers only the entries directly inside the folder, so an index.html in a
            // subfolder does not count.
            String[] list = assetManager.list("banner");
            for(String item: list) {
                if("index.html".equals(item)) {
                    htmlAvailable = true;
                    break;
                }
            }
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "Unable to evaluate existence of EntitlementBanner. No Banner will be shown.");
        }

        return htmlAvailable;
    }

    public boolean isHtmlLibraryAvailable() {

        boolean htmlAvailable = false;

        try {
            String[] list = _context.getAssets().list("library");
            // This is the same exact-name test as the banner loop, written as a list lookup
            // instead of an early-exit loop.
            htmlAvailable = Arrays.asList(list).contains("index.html");
        } catch (IOException e) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "Unable to evaluate existence of HTML library.");
        }

        return htmlAvailable;
    }
}
