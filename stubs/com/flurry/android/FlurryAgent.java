/*
 * Stand-in for the analytics library's agent (the library is not served): the init call starts a
 * session, and a screen that is created or started after the last session ended starts another;
 * the listener hears of each. No key is checked and nothing is sent.
 */
package com.flurry.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public final class FlurryAgent {
  private static b listener;

  private FlurryAgent() {
  }

  /** Takes the agent version that the app was built with. */
  public static void a(String version) {
    Log.i(a.TAG, "agent version " + version);
  }

  /** Init: the Builder's settings, the app's context and its key. */
  public static void a(b sessionListener, boolean logEnabled, int logLevel, long d, boolean e,
      boolean f, boolean g, boolean h, Context context, String apiKey) {
    listener = sessionListener;
    if (context instanceof Application) {
      ((Application) context).registerActivityLifecycleCallbacks(new SessionStarter());
    }
    startSession();
  }

  static void startSession() {
    a.sessionRunning = true;
    Log.i(a.TAG, "session started");
    if (listener != null) {
      listener.a();
    }
  }

  public static final class Builder {
    public static b a;
    public boolean b;
    public int c;
    public long d;
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;
  }

  private static final class SessionStarter implements Application.ActivityLifecycleCallbacks {
    @Override public void onActivityStarted(Activity activity) {
      if (!a.sessionRunning) {
        startSession();
      }
    }

    @Override public void onActivityCreated(Activity activity, Bundle state) {
      onActivityStarted(activity);
    }

    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    @Override public void onActivityDestroyed(Activity activity) { }
  }
}
