/*
 * Stand-in for an Android 16 class that SDK 35 lacks. Robolectric 4.18.1's wallpaper shadow names
 * it, so WallpaperManager cannot load under SDK 35 without it. Empty: nothing here uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
