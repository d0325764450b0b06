/*
 * Names the int codes by which an interstitial tells when the action passed to showIfReady runs. A
 * test walks them from BEFORE_SHOW to ON_FINISH, so they must stay consecutive.
 */
package com.mivorio.dev649829.app731293;

/**
 * The states that InterstitialHelperBase.getState() returns: when the pending action runs.
 */
public final class AdState {
  /** At once, before any ad is shown. */
  public static final int BEFORE_SHOW = 0;
  /** Right after an ad was asked to show. */
  public static final int AFTER_SHOW_ATTEMPT = 1;
  /** When the user dismisses the ad. */
  public static final int ON_DISMISS = 2;
  /** When the ad ends, dismissed or finished silently. */
  public static final int ON_FINISH = 3;

  private AdState() {
  }
}
