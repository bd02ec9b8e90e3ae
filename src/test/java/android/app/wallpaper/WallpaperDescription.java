package android.app.wallpaper;

/**
 * Robolectric 4.18.1's ShadowWallpaperManager names this class of SDK 36 in its methods; SDK 35
 * has none, so WallpaperManager cannot load under the tests. This empty class lets it.
 */
public final class WallpaperDescription {
}
