/*
 * Reads the grid's layout settings from resources: whether the column count adapts to the width,
 * and the reference width it adapts against.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;

final class DeviceUtils {
  private DeviceUtils() {
  }

  static boolean shouldAdjustColumns(Context context) {
    return context.getResources().getBoolean(R.bool.adjust_grid_columns);
  }

  /**
   * The width, in pixels, that a row of the grid's first column count is planned for.
   */
  static int getReferenceWidth(Context context) {
    return context.getResources().getDimensionPixelSize(R.dimen.grid_reference_width);
  }
}
