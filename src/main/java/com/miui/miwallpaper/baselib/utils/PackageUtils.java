/*
 * Reads this app's own versionCode from the package manager.
 */
package com.miui.miwallpaper.baselib.utils;

import android.content.Context;
import android.util.Log;

public class PackageUtils {
    private static final String TAG = "PackageUtils";

    private PackageUtils() {
    }

    /**
     * The installed package's versionCode, or -1 when the lookup fails.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            // Any failure, including a null context, is logged and turned into -1 instead of being
            // thrown, so callers must treat -1 as unknown.
            Log.e(TAG, "getVersionCode Exception: " + e);
            return -1;
        }
    }
}
