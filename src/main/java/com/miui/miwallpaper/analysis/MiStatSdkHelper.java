/*
 * Wraps the analytics SDK behind static calls: init sets it up once under a double-checked lock,
 * and every recording method returns silently until that setup succeeds. Count events turn a
 * loosely typed map into SDK parameters before tracking, while page start and end calls pass
 * straight through. A version code is read lazily from the application and cached.
 */
package com.miui.miwallpaper.analysis;

import android.content.Context;

import com.miui.miwallpaper.MiWallpaperBaseApplication;
import com.miui.miwallpaper.baselib.log.Logger;
import com.miui.miwallpaper.baselib.utils.PackageUtils;
import com.xiaomi.stat.MiStat;
import com.xiaomi.stat.MiStatParams;

import java.util.Map;

import miui.os.Build;

/**
 * A helper class for calling MIUI mistat SDK
 */
public class MiStatSdkHelper {

	private static final String TAG = "MiStatSdkHelper";
	private static final String APP_ID = "YOUR_APP_ID";
	private static final String APP_KEY = "YOUR_APP_KEY";
	private static final boolean DEBUG = false;
	private static final String APP_CHANNEL = "com.miui.miwallpaper";

	/**
	 * Volatile lets the unlocked first check and the recording guards see a finished setup without
	 * taking the lock.
	 */
	private static volatile boolean sInitialized;
	private static final Object sSync = new Object();
	/**
	 * -1 marks the version code as not yet read.
	 */
	private static int sVersionCode = -1;

	private MiStatSdkHelper() {
	}

	public static void init(Context context) {
		checkInitStat(context);
	}

	public static void onUserAgreeConnectNetWork() {
		MiStat.setNetworkAccessEnabled(true);
	}

	private static void checkInitStat(Context context) {
		if (!sInitialized) {
			synchronized (sSync) {
				// The second check inside the lock stops racing threads from both initializing;
				// the flag is set only after every setup call returns, so an exception leaves it
				// false and a later init retries.
				if (!sInitialized) {
					try {
						MiStat.initialize(context, APP_ID, APP_KEY, DEBUG, APP_CHANNEL);
						MiStat.setUploadInterval(90);
						MiStat.setUploadNetworkType(31);
						MiStat.setExceptionCatcherEnabled(true);
						MiStat.setNetworkAccessEnabled(true);
						MiStat.setUseSystemUploadingService(true, true);
						if (Build.IS_INTERNATIONAL_BUILD) {
							MiStat.setInternationalRegion(true, Build.getRegion());
						}
						sInitialized = true;
					} catch (Exception e) {
						Logger.w(TAG, "checkInitStat happens error = " + e);
					}
				}
			}
		}
	}

	public static void recordCountEvent(String category) {
		if (!sInitialized) return;
		// Each shorter overload passes null for the missing map and action, ending in the
		// three-argument form.
		recordCountEvent(category, null);
	}

	public static void recordCountEvent(String category, Map<String, Object> eventParams) {
		if (!sInitialized) return;
		recordCountEvent(category, eventParams, null);
	}

	public static void recordCountEvent(String category, Map<String, Object> eventParams, String action) {
		if (!sInitialized) return;
		try {
			MiStatParams params = new MiStatParams();
			if (eventParams != null) {
				// Values of any other type, including null, match no branch and are dropped
				// without a log; for {"id": 3, "size": 2.5f} only id is sent, since a Float is not
				// a Double.
				for (Map.Entry<String, Object> entry : eventParams.entrySet()) {
					String paramKey = entry.getKey();
					Object paramValue = entry.getValue();
					if (paramValue instanceof String) {
						params.putString(paramKey, (String) paramValue);
					} else if (paramValue instanceof Integer) {
						params.putInt(paramKey, (Integer) paramValue);
					} else if (paramValue instanceof Boolean) {
						params.putBoolean(paramKey, (Boolean) paramValue);
					} else if (paramValue instanceof Double) {
						params.putDouble(paramKey, (Double) paramValue);
					} else if (paramValue instanceof Long) {
						params.putLong(paramKey, (Long) paramValue);
					}
				}
			}
			MiStat.trackEvent(category, action, params);
		} catch (Exception e) {
			Logger.w(TAG, "recordCountEvent happens error = " + e);
		}
	}

	public static void recordPageStart(String pageName) {
		if (!sInitialized) return;
		MiStat.trackPageStart(pageName);
	}

	public static void recordPageEnd(String pageName) {
		recordPageEnd(pageName, null);
	}

	public static void recordPageEnd(String pageName, MiStatParams params) {
		if (!sInitialized) return;
		MiStat.trackPageEnd(pageName, params);
	}

	public static int getVersionCode() {
		// Not synchronized, so concurrent first calls may each query PackageUtils.
		if (sVersionCode == -1) {
			sVersionCode = PackageUtils.getVersionCode(MiWallpaperBaseApplication.getInstance());
		}
		return sVersionCode;
	}

}
