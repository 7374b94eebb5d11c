/*
 * Stand-in for the stat SDK's entry point (not served by any registry here). It keeps the
 * settings it is given and writes each tracked event and page start/end to android.util.Log
 * under the tag "MiStat"; it uploads nothing.
 */
package com.xiaomi.stat;

import android.content.Context;
import android.util.Log;

public class MiStat {
    private static final String TAG = "MiStat";

    private static Context sContext;
    private static String sAppId;
    private static String sAppKey;
    private static boolean sDebug;
    private static String sChannel;
    private static int sUploadInterval;
    private static int sUploadNetworkType;
    private static boolean sExceptionCatcherEnabled;
    private static boolean sNetworkAccessEnabled;
    private static boolean sUseSystemUploadingService;
    private static boolean sUploadNow;
    private static boolean sInternational;
    private static String sRegion;

    private MiStat() {
    }

    public static void initialize(Context context, String appId, String appKey, boolean debug, String channel) {
        sContext = context.getApplicationContext();
        sAppId = appId;
        sAppKey = appKey;
        sDebug = debug;
        sChannel = channel;
    }

    public static void setUploadInterval(int seconds) {
        sUploadInterval = seconds;
    }

    public static void setUploadNetworkType(int networkTypes) {
        sUploadNetworkType = networkTypes;
    }

    public static void setExceptionCatcherEnabled(boolean enabled) {
        sExceptionCatcherEnabled = enabled;
    }

    public static void setNetworkAccessEnabled(boolean enabled) {
        sNetworkAccessEnabled = enabled;
    }

    public static void setUseSystemUploadingService(boolean use, boolean uploadNow) {
        sUseSystemUploadingService = use;
        sUploadNow = uploadNow;
    }

    public static void setInternationalRegion(boolean international, String region) {
        sInternational = international;
        sRegion = region;
    }

    public static void trackEvent(String category, String action, MiStatParams params) {
        Log.i(TAG, "event category=" + category + " action=" + action + " params=" + params);
    }

    public static void trackPageStart(String pageName) {
        Log.i(TAG, "page start " + pageName);
    }

    public static void trackPageEnd(String pageName, MiStatParams params) {
        Log.i(TAG, "page end " + pageName + " params=" + params);
    }
}
