package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

/**
 * Puts the banners into the screens and holds the app's interstitial.
 */
public final class AdManager {
  static InterstitialHelperBase interstitial;

  private AdManager() {
  }

  static void initialize(Context context) {
    interstitial = new AdNetwork.Interstitial();
    interstitial.load();
  }

  public static InterstitialHelperBase getInterstitial() {
    return interstitial;
  }

  /**
   * A screen without the layout shows no banner.
   */
  public static void setupBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
    if (layout != null) {
      layout.addView(AdNetwork.banner(activity, AdConfig.getId(activity), placement));
      AnalyticsHelper.logBannerAd();
    }
  }

  /**
   * Ends an interstitial flow: the next ad is asked for.
   */
  public static void onInterstitialDone() {
    if (interstitial != null) {
      interstitial.load();
    }
  }
}
