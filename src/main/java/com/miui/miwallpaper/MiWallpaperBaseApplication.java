/*
 * Keeps the running Application in a static field from onCreate, so code without a Context can
 * reach it, then sets up analytics.
 */
package com.miui.miwallpaper;

import android.app.Application;

import com.miui.miwallpaper.analysis.MiStatSdkHelper;

public class MiWallpaperBaseApplication extends Application {
    private static MiWallpaperBaseApplication sInstance;

    public static MiWallpaperBaseApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        MiStatSdkHelper.init(this);
    }
}
