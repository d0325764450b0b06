/*
 * Starts a screen only by way of the app's interstitial: the start is wrapped in a Runnable that
 * the interstitial runs when its state allows.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens a screen through the app's interstitial, which runs the start when its ad flow allows.
 */
public final class ActivityLauncher {
  private ActivityLauncher() {
  }

  public static void launch(final Activity activity, final Intent intent) {
    // getInterstitial is null until AdManager.initialize has run, so the app setup must come
    // first.
    AdManager.getInterstitial().showIfReady(new Runnable() {
      @Override
      public void run() {
        activity.startActivity(intent);
      }
    });
  }
}
