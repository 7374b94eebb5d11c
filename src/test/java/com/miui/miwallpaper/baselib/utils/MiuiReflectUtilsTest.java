/*
 * Checks the MiuiReflectUtils readers against values set through Robolectric's
 * ShadowSystemProperties: string, boolean and int parsing, the default for an unset key, and field
 * lookup by name.
 */
package com.miui.miwallpaper.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
public class MiuiReflectUtilsTest {

    @Test
    public void readsSystemProperties() {
        ShadowSystemProperties.override("ro.miwallpaper.name", "snow");
        ShadowSystemProperties.override("ro.miwallpaper.enabled", "true");
        // The int reader must parse "42" and ignore its default of 7.
        ShadowSystemProperties.override("ro.miwallpaper.count", "42");
        assertEquals("snow", MiuiReflectUtils.getSystemProperties("ro.miwallpaper.name"));
        assertEquals("snow", MiuiReflectUtils.getSystemProperties("ro.miwallpaper.name", "rain"));
        assertTrue(MiuiReflectUtils.getSystemPropertiesBoolean("ro.miwallpaper.enabled", false));
        assertEquals(42, MiuiReflectUtils.getSystemPropertiesInt("ro.miwallpaper.count", 7));
    }

    @Test
    public void emptyPropertyGivesDefaultAndMissingFieldNull() {
        // An unset property reads as empty, which the two-argument getter replaces with the given
        // default, rain.
        assertEquals("rain", MiuiReflectUtils.getSystemProperties("ro.miwallpaper.unset", "rain"));
        assertNotNull(MiuiReflectUtils.getField(Configuration.class, "uiMode"));
        // A missing field must give null, not an exception.
        assertNull(MiuiReflectUtils.getField(Configuration.class, "noSuchField"));
    }
}
