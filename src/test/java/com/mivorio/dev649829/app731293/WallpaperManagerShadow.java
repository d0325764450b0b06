/*
 * Robolectric shadow whose setStream decodes the given stream and keeps the result, so a test can
 * read the pixels of the wallpaper that was set.
 */
package com.mivorio.dev649829.app731293;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;

import java.io.InputStream;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Takes the place of the host's WallpaperManager shadow, which names a class that SDK 35 lacks:
 * it keeps the wallpaper that was set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerShadow {
  /**
   * Static, so the bitmap outlives the shadow instance; it keeps the last wallpaper set until the
   * next setStream.
   */
  static Bitmap wallpaper;

  @Implementation
  protected int setStream(InputStream data, Rect visibleCropHint, boolean allowBackup, int which) {
    wallpaper = BitmapFactory.decodeStream(data);
    // Returns a fixed 1 whatever the arguments are.
    return 1;
  }
}
