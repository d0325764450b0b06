/*
 * Owns the one interstitial the whole app shares: initialize creates and loads it, screens reach
 * it through getInterstitial, and onInterstitialDone asks for the next ad. Banners are built per
 * screen, and each one is logged.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Puts the banners into the screens and holds the app's interstitial.
 */
public final class AdManager {
  /**
   * Package-visible; the tests assign their own helper here directly.
   */
  static InterstitialHelperBase interstitial;

  private AdManager() {
  }

  static void initialize() {
    interstitial = new AdNetwork.Interstitial();
    interstitial.load();
  }

  public static InterstitialHelperBase getInterstitial() {
    return interstitial;
  }

  public static void setupBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    layout.addView(AdNetwork.banner(activity, AdConfig.getId(activity), placement));
    AnalyticsHelper.logBannerAd();
  }

  /**
   * Ends an interstitial flow: the next ad is asked for.
   */
  public static void onInterstitialDone() {
    // Guards calls made before initialize has run.
    if (interstitial != null) {
      interstitial.load();
    }
  }
}
