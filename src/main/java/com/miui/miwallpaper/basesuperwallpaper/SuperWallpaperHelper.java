/*
 * Looks up the device's Build.DEVICE name in string-array resources to decide whether the super
 * wallpaper is supported and at what resolution scale it renders.
 */
package com.miui.miwallpaper.basesuperwallpaper;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;

public class SuperWallpaperHelper {
    private SuperWallpaperHelper() {
    }

    public static float getResScale(Context context) {
        String device = Build.DEVICE;
        // Lists are checked from largest scale down, so a device in two lists gets the first
        // match.
        if (Arrays.asList(context.getResources().getStringArray(R.array.super_wallpaper_res_scale_100_devices)).contains(device)) {
            return 1.0f;
        }
        if (Arrays.asList(context.getResources().getStringArray(R.array.super_wallpaper_res_scale_080_devices)).contains(device)) {
            return 0.8f;
        }
        if (Arrays.asList(context.getResources().getStringArray(R.array.super_wallpaper_res_scale_075_devices)).contains(device)) {
            return 0.75f;
        }
        // Unlisted devices get 0.75f.
        return 0.75f;
    }

    public static boolean isSupportSuperWallpaper(Context context) {
        return Arrays.asList(context.getResources().getStringArray(R.array.support_super_wallpaper_devices)).contains(Build.DEVICE);
    }
}
