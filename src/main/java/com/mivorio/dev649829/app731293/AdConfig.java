/*
 * Holds the banner placements and reads the numeric ad configuration id from an integer resource.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;

public final class AdConfig {
  /**
   * Where on a screen a banner is shown.
   */
  public enum Placement {
    CONTENT,
  }

  private AdConfig() {
  }

  public static int getId(Context context) {
    return context.getResources().getInteger(R.integer.ad_config_id);
  }
}
