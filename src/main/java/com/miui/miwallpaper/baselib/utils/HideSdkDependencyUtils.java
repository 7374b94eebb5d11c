/*
 * Calls a hidden wallpaper API by reflection. It fetches the WallpaperManager's internal service
 * object and then invokes setWallpaperComponent on that object with the given component. Any
 * failure is printed and logged rather than thrown.
 */
package com.miui.miwallpaper.baselib.utils;

import android.app.WallpaperManager;
import android.content.ComponentName;

import com.miui.miwallpaper.baselib.log.Logger;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class HideSdkDependencyUtils {
    private static final String TAG = "HideSdkDependencyUtils";

    private static int sTHEME_UID = -2;

    private HideSdkDependencyUtils() {
    }


    public static void WallpaperManager_setWallpaperComponent(WallpaperManager wallpaperManager,
                                                               ComponentName componentName) {
        try {
            // The service object has to be fetched first, because the setter is invoked on it and
            // not on the WallpaperManager.
            Object iWallpaperManager = callObjectMethod(wallpaperManager, "getIWallpaperManager", new Class[0]);
            callObjectMethod(
                    iWallpaperManager,
                    "setWallpaperComponent",
                    new Class[] { ComponentName.class },
                    componentName);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.e(TAG, "Invoke | WallpaperManager_setWallpaperComponent() occur EXCEPTION: "
                    + e.getMessage());
        }
    }


    private static Object callObjectMethod(Object target, String method, Class<?>[] parameterTypes,
                                           Object... parameterValues) throws NoSuchMethodException, SecurityException, IllegalAccessException,
            IllegalArgumentException, InvocationTargetException {

        // getDeclaredMethod searches only the runtime class of target, not its superclasses, so
        // the name and exact parameter types must match a method declared on that class itself.
        Method m = target.getClass().getDeclaredMethod(method, parameterTypes);
        return m.invoke(target, parameterValues);
    }
}
