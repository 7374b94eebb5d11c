/*
 * Checks PreferenceUtils for reads and writes of each type in its default file, key removal,
 * per-name files, and the fallbacks for a null context or an empty or null file name. Results are
 * checked through the utility and also directly in device-protected storage, so the tests also pin
 * which file each write lands in.
 */
package com.miui.miwallpaper.baselib.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilsTest {
    private final Context mContext = RuntimeEnvironment.getApplication();

    /**
     * Opens the named file in device-protected storage, so its contents can be checked without
     * going through PreferenceUtils.
     */
    private SharedPreferences deviceProtected(String name) {
        return mContext.createDeviceProtectedStorageContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void storesInOwnFileAndRemovesKeys() {
        PreferenceUtils.putBoolean(mContext, PreferenceUtils.PREF_KEY_PROVIDER_CLOSED_BY_USER, true);
        PreferenceUtils.putString(mContext, PreferenceUtils.PREF_KEY_LOCK_WALLPAPER_PATH, "/a.jpg");
        PreferenceUtils.putInt(mContext, PreferenceUtils.PREF_KEY_ONLINE_WALLPAPER_PAGE_ID, 3);
        PreferenceUtils.putLong(mContext, PreferenceUtils.PREF_KEY_REQUEST_LOCK_SCREEN_MAGAZINE_WALLPAPER_TIME, 5L);
        assertTrue(PreferenceUtils.getBoolean(mContext, PreferenceUtils.PREF_KEY_PROVIDER_CLOSED_BY_USER, false));
        assertEquals("/a.jpg", PreferenceUtils.getString(mContext, PreferenceUtils.PREF_KEY_LOCK_WALLPAPER_PATH, null));
        assertEquals(3, PreferenceUtils.getInt(mContext, PreferenceUtils.PREF_KEY_ONLINE_WALLPAPER_PAGE_ID, 0));
        assertEquals(5L, PreferenceUtils.getLong(mContext, PreferenceUtils.PREF_KEY_REQUEST_LOCK_SCREEN_MAGAZINE_WALLPAPER_TIME, 0L));
        // Confirms that calls without a file name store in mi_wallpaper_sharedpreference in
        // device-protected storage.
        assertEquals("/a.jpg", deviceProtected("mi_wallpaper_sharedpreference")
                .getString(PreferenceUtils.PREF_KEY_LOCK_WALLPAPER_PATH, null));

        PreferenceUtils.removeKey(mContext, PreferenceUtils.PREF_KEY_LOCK_WALLPAPER_PATH);
        // After removal the getter returns the caller's default, here none.
        assertEquals("none", PreferenceUtils.getString(mContext, PreferenceUtils.PREF_KEY_LOCK_WALLPAPER_PATH, "none"));
    }

    @Test
    public void storesInNamedFile() {
        PreferenceUtils.putString(mContext, "other", "s", "x");
        PreferenceUtils.putInt(mContext, "other", "i", 4);
        PreferenceUtils.putLong(mContext, "other", "l", 6L);
        assertEquals("x", PreferenceUtils.getString(mContext, "other", "s", null));
        assertEquals(4, PreferenceUtils.getInt(mContext, "other", "i", 0));
        assertEquals(6L, PreferenceUtils.getLong(mContext, "other", "l", 0L));
        // A write to a named file goes only to that file; the default file does not gain the key.
        assertEquals(4, deviceProtected("other").getInt("i", 0));
        assertFalse(deviceProtected("mi_wallpaper_sharedpreference").contains("i"));
    }

    @Test
    public void nullContextOrEmptyNameDropsWritesAndReadsDefault() {
        // Each of these three writes must be dropped: one with an empty name, one with a null
        // context and one with a null name.
        PreferenceUtils.putString(mContext, "", "s", "x");
        PreferenceUtils.putInt(null, "other", "i", 4);
        PreferenceUtils.putLong(mContext, null, "l", 6L);
        assertEquals("d", PreferenceUtils.getString(mContext, "", "s", "d"));
        assertEquals(0, PreferenceUtils.getInt(null, "other", "i", 0));
        // Reading other with a real context still gives 0, showing that the write with a null
        // context stored nothing.
        assertEquals(0, PreferenceUtils.getInt(mContext, "other", "i", 0));
        assertEquals(0L, PreferenceUtils.getLong(mContext, null, "l", 0L));
        // Also checks that no file named by the empty string received the key.
        assertFalse(deviceProtected("").contains("s"));
    }
}
