/*
 * Checks when showIfReady runs its action in each AdState, with and without a loaded ad, and how
 * often a new ad is loaded.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class InterstitialHelperBaseTest {
  private int runs;
  private final Runnable action = () -> runs++;

  private TestInterstitial show(int state, boolean loaded) {
    TestInterstitial ad = new TestInterstitial(state, loaded);
    AdManager.interstitial = ad;
    runs = 0;
    // showIfReady returns whether the ad was loaded; runs was reset just before the call.
    assertEquals(loaded, ad.showIfReady(action));
    return ad;
  }

  @Test
  public void withoutALoadedAdTheActionRunsAtOnceInEveryState() {
    for (int state = AdState.BEFORE_SHOW; state <= AdState.ON_FINISH; state++) {
      TestInterstitial ad = show(state, false);
      ad.dismiss();
      assertEquals(1, runs);
      // Even without an ad, a load is asked for.
      assertEquals(true, ad.loads > 0);
    }
  }

  @Test
  public void beforeShowAndAfterShowAttemptRunTheActionAtOnce() {
    for (int state : new int[] {AdState.BEFORE_SHOW, AdState.AFTER_SHOW_ATTEMPT}) {
      TestInterstitial ad = show(state, true);
      assertEquals(1, runs);
      assertEquals(true, ad.loads > 0);
      ad.dismiss();
      assertEquals(1, runs);
    }
  }

  @Test
  public void onDismissWaitsForTheDismissalOnly() {
    TestInterstitial ad = show(AdState.ON_DISMISS, true);
    // A silent finish does not run an ON_DISMISS action, but it still reloads.
    ad.finishSilently();
    assertEquals(0, runs);
    assertEquals(1, ad.loads);
    ad.dismiss();
    ad.dismiss();
    assertEquals(1, runs);
    // Three loads: one from the silent finish and one per dismissal, while the action ran only
    // once.
    assertEquals(3, ad.loads);
  }

  @Test
  public void onFinishRunsWhenTheAdEndsEitherWay() {
    TestInterstitial ad = show(AdState.ON_FINISH, true);
    assertEquals(0, runs);
    ad.finishSilently();
    assertEquals(1, runs);
    ad = show(AdState.ON_FINISH, true);
    ad.dismiss();
    // The finish after a dismissal does not run the action a second time.
    ad.finishSilently();
    assertEquals(1, runs);
  }
}
