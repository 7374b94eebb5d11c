/*
 * Checks the analytics helper through the MiStat class it calls. MiStat's static settings are read
 * back by reflection, and its tracked events are read back as android.util.Log lines under the tag
 * MiStat. Tests that clear the helper's sInitialized flag, or the application's sInstance, put
 * them back before returning. tearDown resets the international-build flag after each test.
 */
package com.miui.miwallpaper.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.miui.miwallpaper.MiWallpaperBaseApplication;
import com.miui.miwallpaper.snowmountain.BuildConfig;
import com.xiaomi.stat.MiStat;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import miui.os.Build;

@RunWith(RobolectricTestRunner.class)
public class MiStatSdkHelperTest {

    @After
    public void tearDown() {
        Build.IS_INTERNATIONAL_BUILD = false;
    }

    /**
     * Returns the messages logged under MiStat during the current test, in order; MiStat writes
     * one line per event, page start or page end.
     */
    private static List<String> statLog() {
        return ShadowLog.getLogsForTag("MiStat").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /**
     * Clears the private sInitialized flag by reflection so that init runs again; any test that
     * calls this must initialise again before it ends.
     */
    private static void uninitialize() {
        ReflectionHelpers.setStaticField(MiStatSdkHelper.class, "sInitialized", false);
    }

    private static boolean initialized() {
        return ReflectionHelpers.getStaticField(MiStatSdkHelper.class, "sInitialized");
    }

    @Test
    public void appStartsAndInitsAnalytics() {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric has already created the manifest's application and run its onCreate, so the
        // singleton is this same object.
        assertSame(app, MiWallpaperBaseApplication.getInstance());
        uninitialize();
        // Calling onCreate again after clearing the flag shows that onCreate itself performs the
        // analytics init.
        app.onCreate();
        assertTrue(initialized());
    }

    @Test
    public void initRetriesAfterFailureAndSetsRegionOnInternationalBuild() {
        uninitialize();
        Build.IS_INTERNATIONAL_BUILD = true;
        // A null context makes init fail. The test expects exactly one log line under
        // MiStatSdkHelper and the flag still false, so a later call with a real context can
        // succeed.
        MiStatSdkHelper.init(null);
        assertFalse(initialized());
        assertEquals(1, ShadowLog.getLogsForTag("MiStatSdkHelper").size());

        MiStatSdkHelper.init(RuntimeEnvironment.getApplication());
        assertTrue(initialized());
        // With the international flag set, init must hand MiStat the value of Build.getRegion.
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(MiStat.class, "sInternational"));
        assertEquals(Build.getRegion(), ReflectionHelpers.getStaticField(MiStat.class, "sRegion"));
    }

    @Test
    public void userConsentEnablesNetwork() {
        // Starts from false so the assertion proves that the helper turned network access on.
        MiStat.setNetworkAccessEnabled(false);
        MiStatSdkHelper.onUserAgreeConnectNetWork();
        assertTrue(ReflectionHelpers.<Boolean>getStaticField(MiStat.class, "sNetworkAccessEnabled"));
    }

    @Test
    public void countEventKeepsSupportedParamTypes() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("s", "x");
        params.put("i", 1);
        params.put("b", true);
        params.put("d", 2.5);
        params.put("l", 3L);
        params.put("f", 4f);
        params.put("n", null);
        MiStatSdkHelper.recordCountEvent("apply", params, "click");
        MiStatSdkHelper.recordCountEvent("open");
        // The expected text follows the LinkedHashMap's insertion order, with the float and null
        // entries absent. A call with no params or action logs action=null and an empty map, not a
        // null one.
        assertEquals(List.of("event category=apply action=click params={s=x, i=1, b=true, d=2.5, l=3}",
                "event category=open action=null params={}"), statLog());
    }

    @Test
    public void nothingIsRecordedBeforeInit() {
        uninitialize();
        // While uninitialized, none of these calls reach MiStat, so no MiStat lines appear.
        MiStatSdkHelper.recordCountEvent("apply", new LinkedHashMap<>());
        MiStatSdkHelper.recordPageStart("home");
        MiStatSdkHelper.recordPageEnd("home");
        assertTrue(statLog().isEmpty());
        // Restores initialization for the tests that follow.
        MiStatSdkHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void tracksPages() {
        MiStatSdkHelper.recordPageStart("home");
        MiStatSdkHelper.recordPageEnd("home");
        // Page end is logged with params=null, so trackPageEnd received no params object.
        assertEquals(List.of("page start home", "page end home params=null"), statLog());
    }

    @Test
    public void versionCodeIsLookedUpAgainAfterFailure() {
        MiWallpaperBaseApplication app = MiWallpaperBaseApplication.getInstance();
        // Seeding the cached value with -1 and clearing the application makes the first lookup
        // fail. The second call must look again once the application is back and return the
        // build's VERSION_CODE.
        ReflectionHelpers.setStaticField(MiStatSdkHelper.class, "sVersionCode", -1);
        ReflectionHelpers.setStaticField(MiWallpaperBaseApplication.class, "sInstance", null);
        assertEquals(-1, MiStatSdkHelper.getVersionCode());
        ReflectionHelpers.setStaticField(MiWallpaperBaseApplication.class, "sInstance", app);
        assertEquals(BuildConfig.VERSION_CODE, MiStatSdkHelper.getVersionCode());
    }
}
