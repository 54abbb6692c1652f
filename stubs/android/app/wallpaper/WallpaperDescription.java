// Empty stand-in for an Android 16 class that Robolectric's WallpaperManager shadow names; the
// SDK 35 runtime the tests use lacks it, and nothing here calls it.
package android.app.wallpaper;

/**
 * This class has none of the real Android 16 class's members.
 */
public class WallpaperDescription {
}
