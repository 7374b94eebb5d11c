/*
 * Static warning and error helpers that pass each message straight to android.util.Log.
 */
package com.miui.miwallpaper.baselib.log;

import android.util.Log;

public class Logger {
    private Logger() {
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
