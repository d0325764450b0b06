/*
 * Pumps the main looper until a condition holds while PhotoHelper's loader thread works.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until a condition holds, while PhotoHelper's loader thread works. */
final class Idle {
  static void until(BooleanSupplier condition) throws InterruptedException {
    // Up to 500 rounds of 10 ms, about five seconds. Each round sleeps so the loader can progress,
    // then runs what it posted.
    for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Fails the test if the condition never held within the rounds.
    assertTrue(condition.getAsBoolean());
  }
}
