/*
 * Stand-in for the ad network, which is not rebuilt here: a banner is a solid bar with the word
 * Ad, and the interstitial's ad never loads, so showIfReady runs its action at once.
 */
package com.mivorio.dev649829.app731293;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

final class AdNetwork {
  private AdNetwork() {
  }

  static View banner(Context context, int adConfigId, AdConfig.Placement placement) {
    TextView bar = new TextView(context);
    bar.setText("Ad");
    bar.setGravity(Gravity.CENTER);
    bar.setTextColor(Color.BLACK);
    bar.setBackgroundColor(0xFFFFC107);
    bar.setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    return bar;
  }

  static final class Interstitial extends InterstitialHelperBase {
    @Override
    protected int getState() {
      return AdState.ON_DISMISS;
    }

    @Override
    protected boolean tryShowAd(Activity activity) {
      return false;
    }

    @Override
    protected boolean canShow() {
      return false;
    }

    @Override
    protected boolean isLoaded() {
      return false;
    }

    @Override
    protected void load() {
    }
  }
}
