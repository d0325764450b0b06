/*
 * Interstitial with fixed answers, for driving the base class in tests. getState and isLoaded
 * return the constructor's values, load only counts calls, and showing always fails. dismiss and
 * finishSilently reach the base's protected onAdDismissed and finishAdSilently.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;

/** An interstitial whose state and loaded ad a test sets; it counts AdManager's requests. */
class TestInterstitial extends InterstitialHelperBase {
  private final int state;
  private final boolean loaded;
  /**
   * Package-visible, so a test can read how many times the base asked for an ad.
   */
  int loads;

  TestInterstitial(int state, boolean loaded) {
    this.state = state;
    this.loaded = loaded;
  }

  void dismiss() {
    onAdDismissed();
  }

  void finishSilently() {
    finishAdSilently();
  }

  @Override protected int getState() {
    return state;
  }

  @Override protected boolean isLoaded() {
    return loaded;
  }

  @Override protected void load() {
    loads++;
  }

  @Override protected boolean tryShowAd(Activity activity) {
    return false;
  }

  @Override protected boolean canShow() {
    return true;
  }
}
