package com.miui.miwallpaper;

import android.content.Context;
import android.content.res.Configuration;
import android.provider.Settings;

import com.miui.miwallpaper.utils.Constants;

import java.util.Calendar;

/**
 * The two dark sources of a wallpaper service: the UI's night mode, and the super wallpaper's
 * time of day between sunset and sunrise.
 */
public class UIDarkModeHelper {
    private static final UIDarkModeHelper sInstance = new UIDarkModeHelper();

    private UIDarkModeHelper() {
    }

    public static UIDarkModeHelper getInstance() {
        return sInstance;
    }

    public boolean isDarkMode() {
        Context context = MiWallpaperBaseApplication.getInstance();
        int uiMode = context.getResources().getConfiguration().uiMode;
        return (uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    /**
     * Sunrise and sunset are minutes of the day. Not dark while either is unset.
     */
    public boolean isSuperWallpaperDark() {
        Context context = MiWallpaperBaseApplication.getInstance();
        int sunrise = Settings.System.getInt(context.getContentResolver(), Constants.WALLPAPER_SUNRISE, -1);
        int sunset = Settings.System.getInt(context.getContentResolver(), Constants.WALLPAPER_SUNSET, -1);
        if (sunrise < 0 || sunset < 0) {
            return false;
        }
        Calendar now = Calendar.getInstance();
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        return minutes < sunrise || minutes >= sunset;
    }
}
