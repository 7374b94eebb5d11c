/*
 * Checks that the helper passes a component to the wallpaper service and swallows a service
 * failure. It puts a dynamic proxy in place of the service object inside WallpaperManager's static
 * sGlobals. The proxy records each setWallpaperComponent argument, or throws RemoteException while
 * mFail is set.
 */
package com.miui.miwallpaper.baselib.utils;

import static org.junit.Assert.assertEquals;

import android.app.IWallpaperManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.os.RemoteException;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HideSdkDependencyUtilsTest {
    /**
     * Components the proxy service received, in call order.
     */
    private final List<Object> mReceived = new ArrayList<>();
    private boolean mFail;

    private WallpaperManager wallpaperManager() {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());
        // The proxy returns null from every method, which suits void methods; a method with a
        // primitive return type would throw NullPointerException if called.
        Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { IWallpaperManager.class },
                (proxy, method, args) -> {
                    if (method.getName().equals("setWallpaperComponent")) {
                        if (mFail) throw new RemoteException("dead");
                        mReceived.add(args[0]);
                    }
                    return null;
                });
        // WallpaperManager routes service calls through the mService of the shared sGlobals
        // object, so replacing it there sends the helper's call to the proxy.
        Object globals = ReflectionHelpers.getStaticField(WallpaperManager.class, "sGlobals");
        ReflectionHelpers.setField(globals, "mService", service);
        return wallpaperManager;
    }

    @Test
    public void setsWallpaperComponent() {
        ComponentName component = new ComponentName("com.miui.miwallpaper.snowmountain", "SnowMountainWallpaper");
        HideSdkDependencyUtils.WallpaperManager_setWallpaperComponent(wallpaperManager(), component);
        assertEquals(List.of(component), mReceived);
    }

    @Test
    public void failureIsLoggedAndSwallowed() {
        mFail = true;
        HideSdkDependencyUtils.WallpaperManager_setWallpaperComponent(wallpaperManager(), new ComponentName("p", "c"));
        // The RemoteException must not escape; the test instead expects the first log under
        // HideSdkDependencyUtils to be at ERROR level.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("HideSdkDependencyUtils").get(0).type);
    }
}
