/*
 * Runs once at start: the interstitial's shared context is set first, then the ads are created and
 * the first interstitial is loaded.
 */
package com.mivorio.dev649829.app731293;

import android.app.Application;

/**
 * The app-wide setup at start: the interstitial's context and the ads.
 */
final class AppSetup {
  private AppSetup() {
  }

  static void initialize(Application application) {
    InterstitialHelperBase.appContext = application;
    AdManager.initialize();
  }
}
