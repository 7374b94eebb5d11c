/*
 * Checks ServiceInfoUtils.isDarkMode against the darkmode_change_mode metadata. With no value, a
 * night UI is dark; the button bit follows the UI's night mode, and the time bit follows the
 * sunrise and sunset settings. Night mode is set with Robolectric qualifiers and the sun times
 * through Settings.System.
 */
package com.miui.miwallpaper.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceInfoUtilsTest {

    /**
     * A null mask leaves metaData empty, so this tests the case with no value rather than a value
     * of 0.
     */
    private static ServiceInfo service(Integer mask) {
        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.metaData = new Bundle();
        if (mask != null) {
            serviceInfo.metaData.putInt("darkmode_change_mode", mask);
        }
        return serviceInfo;
    }

    /** Minutes of the day: with sunrise and sunset both 0 every time is dark, with 0 and 1440 none. */
    private static void sun(int sunrise, int sunset) {
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Constants.WALLPAPER_SUNRISE, sunrise);
        Settings.System.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Constants.WALLPAPER_SUNSET, sunset);
    }

    @Test
    public void nightUiIsDarkByDefault() {
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(ServiceInfoUtils.isDarkMode(service(null)));
    }

    @Test
    public void buttonBitFollowsNightUi() {
        sun(0, 0);
        // With sunrise and sunset both 0, every minute is dark by time, yet with a day UI the
        // button bit alone gives false, so this bit ignores the sun times.
        assertFalse(ServiceInfoUtils.isDarkMode(service(Constants.DARKMODE_BUTTON_CHANGEMODE)));
        RuntimeEnvironment.setQualifiers("+night");
        assertTrue(ServiceInfoUtils.isDarkMode(service(Constants.DARKMODE_BUTTON_CHANGEMODE)));
    }

    @Test
    public void timeBitFollowsSunsetAndSunrise() {
        RuntimeEnvironment.setQualifiers("+night");
        // With a night UI and no sun times set, the time bit gives false, because UIDarkModeHelper
        // treats unset times as never dark.
        assertFalse(ServiceInfoUtils.isDarkMode(service(Constants.DARKMODE_TIME_CHANGEMODE)));
        sun(0, 1440);
        // Minutes of the day run from 0 to 1439, never below sunrise 0 nor at or past sunset 1440,
        // so it is not dark.
        assertFalse(ServiceInfoUtils.isDarkMode(service(Constants.DARKMODE_TIME_CHANGEMODE)));
        sun(0, 0);
        // With sunset 0, minutes >= sunset holds at every time, so the result is dark whatever the
        // clock says.
        assertTrue(ServiceInfoUtils.isDarkMode(service(Constants.DARKMODE_TIME_CHANGEMODE)));
    }
}
