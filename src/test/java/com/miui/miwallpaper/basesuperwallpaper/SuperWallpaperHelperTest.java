/*
 * Sets Build.DEVICE through ShadowBuild and checks SuperWallpaperHelper's support flag and
 * resolution scale per device: umi 1.0, lmi 0.8, cepheus 0.75, and an unsupported device 0.75.
 */
package com.miui.miwallpaper.basesuperwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

@RunWith(RobolectricTestRunner.class)
public class SuperWallpaperHelperTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Asserts support before reading the scale, so every device passed in must be one the helper
     * supports.
     */
    private float scaleOf(String device) {
        ShadowBuild.setDevice(device);
        assertTrue(SuperWallpaperHelper.isSupportSuperWallpaper(mContext));
        return SuperWallpaperHelper.getResScale(mContext);
    }

    @Test
    public void supportedDeviceGetsItsScale() {
        // A delta of 0 demands an exact match, as each scale is expected to be a fixed value.
        assertEquals(0.8f, scaleOf("lmi"), 0f);
    }

    @Test
    public void eachListGivesItsScaleAndOtherDevicesAreUnsupported() {
        assertEquals(1.0f, scaleOf("umi"), 0f);
        assertEquals(0.75f, scaleOf("cepheus"), 0f);
        ShadowBuild.setDevice("robolectric");
        assertFalse(SuperWallpaperHelper.isSupportSuperWallpaper(mContext));
        // An unsupported device still gets a scale, 0.75, the same as cepheus.
        assertEquals(0.75f, SuperWallpaperHelper.getResScale(mContext), 0f);
    }
}
