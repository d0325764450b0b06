/*
 * Stand-in for the analytics library's session listener (the library is not served).
 */
package com.flurry.android;

public interface b {
  /**
   * Called each time an analytics session starts.
   */
  void a();
}
