/*
 * Wraps SharedPreferences access and stores values in device-protected storage when the platform
 * offers it, so they can be read before the user first unlocks the device. One set of methods
 * always uses a fixed preference file. Overloads that take prefName open any named file, and when
 * context is null or the name is empty they return the caller's default or skip the write. Every
 * write uses the asynchronous apply(), except putInt on the fixed file, which uses commit().
 */
package com.miui.miwallpaper.baselib.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

public class PreferenceUtils {
    /**
     * Name of the file used by every overload that takes no prefName.
     */
    private static final String PREF_NAME = "mi_wallpaper_sharedpreference";
    public static final String PREF_KEY_ONLINE_WALLPAPER_PAGE_ID = "pref_key_online_wallpaper_page_id";
    public static final String PREF_KEY_ONLINE_WALLPAPER_JSON_LIST = "pref_key_online_wallpaper_json_list";
    public static final String PREF_KEY_PROVIDER_CLOSED_BY_USER = "pref_key_provider_closed";
    public static final String PREF_KEY_LOCK_SCREEN_MAGAZINE_WALLPAPER_AUTO_UPDATE_MINUTE =
            "pref_key_lock_screen_magazine_wallpaper_auto_update_minute";
    public static final String PREF_KEY_REQUEST_LOCK_SCREEN_MAGAZINE_WALLPAPER_TIME =
            "pref_key_request_lock_screen_magazine_wallpaper_time";
    public static final String PREF_KEY_CURRENT_LOCK_SCREEN_WALLPAPER_INFO =
            "pref_key_current_lock_screen_wallpaper_info";
    public static final String PREF_KEY_BACKED_UP_LOCK_WALLPAPER_PATH =
            "pref_key_backed_up_lock_wallpaper_path";
    public static final String PREF_KEY_LOCK_SCREEN_SHOW_LIVE_WALLPAPER =
            "pref_key_lock_screen_show_live_wallpaper";

    public static final String PREF_KEY_LOCK_WALLPAPER_PATH = "pref_key_lock_wallpaper_path";

    private PreferenceUtils() {

    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply() updates the in-memory copy at once and writes to disk in the background, so a
        // process death right afterwards can lose the value.
        getSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getSharedPreferences(context).getBoolean(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        getSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getSharedPreferences(context).getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return getSharedPreferences(context).getInt(key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        // commit() writes synchronously on the calling thread and returns a success flag, which is
        // ignored here. Every other writer in this class uses apply() instead.
        getSharedPreferences(context).edit().putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        getSharedPreferences(context).edit().putLong(key, value).apply();
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return getSharedPreferences(context).getLong(key, defaultValue);
    }

    private static SharedPreferences getSharedPreferences(Context context) {
        // The context is resolved again on every access, so reads and writes through the
        // fixed-file methods reach the same file in device-protected storage.
        context = getContext(context);
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    private static Context getContext(Context context) {
        // ContextCompat returns null on platform versions without device-protected storage. In
        // that case the given context, backed by credential storage, is used unchanged.
        Context deviceContext = ContextCompat.createDeviceProtectedStorageContext(context);
        if (deviceContext != null) {
            context = deviceContext;
        }
        return context;
    }

    public static void removeKey(Context context, String key) {
        SharedPreferences sp = getSharedPreferences(context);
        // Checking contains() first avoids creating an editor when the key is absent. The removal
        // itself is applied asynchronously.
        if (sp.contains(key)) {
            sp.edit().remove(key).apply();
        }
    }

    private static SharedPreferences getSharedPreferences(Context context, String prefName) {
        SharedPreferences sharedPreferences = null;
        // A null context, or a null or empty prefName, yields null. Every caller below treats null
        // as "return the default" or "skip the write".
        if (context != null && !TextUtils.isEmpty(prefName)) {
            context = getContext(context);
            sharedPreferences = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        }
        return sharedPreferences;
    }

    public static void putString(Context context, String prefName, String key, String value) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            sp.edit().putString(key, value).apply();
        }
    }

    public static String getString(Context context, String prefName, String key, String defaultValue) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            // defaultValue is reused as the result. It is overwritten with the stored value when
            // the file can be opened and is returned unchanged otherwise, so a null context
            // returns exactly the caller's default.
            defaultValue = sp.getString(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putInt(Context context, String prefName, String key, int value) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            // Unlike the fixed-file putInt, this overload writes with apply(), so the write is not
            // finished when the method returns.
            sp.edit().putInt(key, value).apply();
        }
    }

    public static int getInt(Context context, String prefName, String key, int defaultValue) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            defaultValue = sp.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    public static void putLong(Context context, String prefName, String key, long value) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            sp.edit().putLong(key, value).apply();
        }
    }

    public static long getLong(Context context, String prefName, String key, long defaultValue) {
        SharedPreferences sp = getSharedPreferences(context, prefName);
        if (sp != null) {
            // A key that is absent, or that holds a value of another type, does not throw from
            // getLong here. The read is reached only when sp is non-null.
            defaultValue = sp.getLong(key, defaultValue);
        }
        return defaultValue;
    }
}
