/*
 * Stand-in for the device's build information, which only the device's system provides. This
 * one is a build for China unless a caller says otherwise; the region is the default locale's.
 */
package miui.os;

import java.util.Locale;

public class Build {
    public static boolean IS_INTERNATIONAL_BUILD = false;

    private Build() {
    }

    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }
}
