/*
 * Calls the app's helpers in turn under Robolectric and prints one numbered line per step. The
 * steps cover analytics setup and events, handing a wallpaper component to the wallpaper service,
 * system property and field reads, a stored preference, super-wallpaper support per device, and
 * dark-mode checks. All steps share one Application and one Robolectric environment, so settings
 * changed by earlier steps carry into later ones: the device, system settings and night-mode
 * qualifier. Nothing is asserted; the output is for reading.
 */
package com.miui.miwallpaper;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.provider.Settings;

import com.miui.miwallpaper.analysis.MiStatSdkHelper;
import com.miui.miwallpaper.baselib.utils.HideSdkDependencyUtils;
import com.miui.miwallpaper.baselib.utils.MiuiReflectUtils;
import com.miui.miwallpaper.baselib.utils.PreferenceUtils;
import com.miui.miwallpaper.basesuperwallpaper.SuperWallpaperHelper;
import com.miui.miwallpaper.utils.Constants;
import com.miui.miwallpaper.utils.ServiceInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemProperties;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The start: Robolectric creates the app from the manifest, then each job runs once and prints
 * what comes back. Run with: mvn -B -q test -Dtest=Example
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() {
        // Sends android.util.Log output to stdout, so any logged events appear between the
        // numbered lines.
        ShadowLog.stream = System.out;
        // MiWallpaperBaseApplication.onCreate has already run under Robolectric and filled this,
        // so it is the manifest's application and not null.
        Context app = MiWallpaperBaseApplication.getInstance();
        System.out.println("1 app: " + app.getClass().getName());

        MiStatSdkHelper.init(app);
        MiStatSdkHelper.onUserAgreeConnectNetWork();
        System.out.println("2 analytics set up, network access agreed");

        Map<String, Object> params = new LinkedHashMap<>();
        params.put("wallpaper", "snowmountain");
        params.put("duration", 12);
        // MiStatSdkHelperTest expects only string, integer, boolean, double and long values to be
        // kept, so this entry exercises a type outside that set.
        params.put("ignored", new Object());
        MiStatSdkHelper.recordCountEvent("apply_wallpaper", params, "click");
        MiStatSdkHelper.recordPageStart("preview");
        MiStatSdkHelper.recordPageEnd("preview");
        System.out.println("5 version code: " + MiStatSdkHelper.getVersionCode());

        ComponentName component = new ComponentName(app.getPackageName(), "SnowMountainWallpaperService");
        // The helper calls the wallpaper service's setWallpaperComponent;
        // HideSdkDependencyUtilsTest shows that a service failure is logged and not thrown.
        HideSdkDependencyUtils.WallpaperManager_setWallpaperComponent(WallpaperManager.getInstance(app), component);
        System.out.println("6 wallpaper component handed on: " + component.flattenToShortString());

        // Robolectric's override makes the value visible to MiuiReflectUtils, so the int reader
        // prints 3. The unset key prints its default, none.
        ShadowSystemProperties.override("ro.miwallpaper.level", "3");
        System.out.println("7 ro.miwallpaper.level = " + MiuiReflectUtils.getSystemPropertiesInt("ro.miwallpaper.level", 0)
                + ", unset with default = " + MiuiReflectUtils.getSystemProperties("ro.miwallpaper.unset", "none")
                + ", field uiMode = " + MiuiReflectUtils.getField(android.content.res.Configuration.class, "uiMode"));

        // Written to the app's preference file and read straight back, so 1234 prints and not the
        // -1 default.
        PreferenceUtils.putLong(app, PreferenceUtils.PREF_KEY_REQUEST_LOCK_SCREEN_MAGAZINE_WALLPAPER_TIME, 1234L);
        System.out.println("8 stored time = "
                + PreferenceUtils.getLong(app, PreferenceUtils.PREF_KEY_REQUEST_LOCK_SCREEN_MAGAZINE_WALLPAPER_TIME, -1L));

        // ShadowBuild.setDevice changes Build.DEVICE for the calls that follow. Per
        // SuperWallpaperHelperTest, umi, lmi and cepheus are supported with scales 1.0, 0.8 and
        // 0.75, while robolectric is unsupported and still scales 0.75.
        for (String device : new String[] { "umi", "lmi", "cepheus", "robolectric" }) {
            ShadowBuild.setDevice(device);
            System.out.println("9 device " + device + ": supported = " + SuperWallpaperHelper.isSupportSuperWallpaper(app)
                    + ", scale = " + SuperWallpaperHelper.getResScale(app));
        }

        // An empty metaData Bundle carries no darkmode_change_mode value, which
        // ServiceInfoUtilsTest shows makes a night UI count as dark.
        ServiceInfo service = new ServiceInfo();
        service.metaData = new Bundle();
        System.out.println("10 day UI, no sunset set: dark = " + ServiceInfoUtils.isDarkMode(service));
        // These are minutes of the day: 6 * 60 = 360 is 06:00 and 18 * 60 = 1080 is 18:00. The
        // printed result depends on the wall clock when this runs.
        Settings.System.putInt(app.getContentResolver(), Constants.WALLPAPER_SUNRISE, 6 * 60);
        Settings.System.putInt(app.getContentResolver(), Constants.WALLPAPER_SUNSET, 18 * 60);
        System.out.println("10 sunrise 06:00, sunset 18:00, now: dark = " + ServiceInfoUtils.isDarkMode(service));
        // Switches the configuration to night mode from here on; UIDarkModeHelper.isDarkMode reads
        // this through the application's resources.
        RuntimeEnvironment.setQualifiers("+night");
        System.out.println("10 night UI: dark = " + ServiceInfoUtils.isDarkMode(service));
    }
}
