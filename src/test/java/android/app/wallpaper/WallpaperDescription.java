/*
 * Holds nothing and cannot be built; only its presence on the class path matters.
 */
package android.app.wallpaper;

/**
 * Robolectric 4.18.1's wallpaper shadow names this SDK 36 class, which SDK 35 lacks; without it
 * WallpaperManager.getInstance fails under the host. Test class path only.
 */
public final class WallpaperDescription {
	private WallpaperDescription() {
	}
}
