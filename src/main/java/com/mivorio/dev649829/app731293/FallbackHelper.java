/*
 * Checks whether the platform's wallpaper picker is there to stand in, and opens it.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.content.Intent;

/**
 * The wallpaper's fallback when no activity takes the "set as" chooser: the platform's wallpaper
 * picker, where the copy just saved in the pictures folder can be chosen.
 */
public final class FallbackHelper {
  private FallbackHelper() {
  }

  /**
   * Platforms older than Gingerbread set the wallpaper directly, without the chooser.
   */
  public static boolean isForced() {
    return false;
  }

  public static boolean isAvailable() {
    // resolveActivity gives null when nothing handles ACTION_SET_WALLPAPER. Check this before
    // apply, whose startActivity would otherwise throw ActivityNotFoundException.
    return new Intent(Intent.ACTION_SET_WALLPAPER)
        .resolveActivity(MivorioApplication.getAppContext().getPackageManager()) != null;
  }

  public static void apply(Activity activity) {
    activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
  }
}
