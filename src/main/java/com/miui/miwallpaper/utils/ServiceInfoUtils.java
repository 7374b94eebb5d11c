/*
 * Decides if a wallpaper service shows dark by matching its declared change mode against the
 * global dark states.
 */
package com.miui.miwallpaper.utils;

import android.content.pm.ServiceInfo;

import com.miui.miwallpaper.UIDarkModeHelper;

public class ServiceInfoUtils {
    private static final String DARKMODE_CHANGE_MODE = "darkmode_change_mode";

    public static boolean isDarkMode(ServiceInfo serviceInfo) {
        // A missing key defaults to 3, both modes; 2 follows only isSuperWallpaperDark.
        int changeMode = serviceInfo.metaData.getInt(DARKMODE_CHANGE_MODE, Constants.DARKMODE_BUTTON_CHANGEMODE | Constants.DARKMODE_TIME_CHANGEMODE);
        return (UIDarkModeHelper.getInstance().isDarkMode() && (changeMode & Constants.DARKMODE_BUTTON_CHANGEMODE) != 0) || (UIDarkModeHelper.getInstance().isSuperWallpaperDark() && (changeMode & Constants.DARKMODE_TIME_CHANGEMODE) != 0);
    }
}
