/*
 * Stand-in for the analytics library's event calls (the library is not served): events, with
 * their parameters, and session values are recorded in the log; nothing is sent.
 */
package com.flurry.android;

import android.util.Log;

import java.util.Map;

public final class a {
  static final String TAG = "FlurryAgent";
  static boolean sessionRunning;

  private a() {
  }

  /** Whether a session runs. */
  public static boolean a() {
    return sessionRunning;
  }

  /** Logs an event with its parameters. */
  public static void a(String name, Map<String, String> params) {
    record(name + " " + params);
  }

  /** Logs a value of the session. */
  public static void a(String key, String value) {
    record(key + "=" + value);
  }

  /** Ends the session. */
  public static void b() {
    sessionRunning = false;
    Log.i(TAG, "session ended");
  }

  private static void record(String entry) {
    Log.i(TAG, entry);
  }
}
