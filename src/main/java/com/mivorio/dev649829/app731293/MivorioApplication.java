/*
 * Application class that installs MultiDex, exposes its resources and context through static
 * getters, and starts Flurry analytics and app setup in onCreate.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.content.res.Resources;
import android.support.multidex.MultiDex;

import com.flurry.android.FlurryAgent;
import com.squareup.a.a;

public class MivorioApplication extends AirBopApplication {

  /**
   * These stay null until onCreate runs, so static getters called earlier return null.
   */
  private static Resources appResources;
  private static Context appContext;
  private a analyticsClient;

  public static Resources getAppResources() {
    return appResources;
  }

  public static Context getAppContext() {
    return appContext;
  }

  @Override protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);

    // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can load
    // during startup.
    MultiDex.install(this);
  }

  @Override public void onCreate() {
    super.onCreate();

    analyticsClient = a.a;

    appResources = getResources();
    appContext = getApplicationContext();

    PrefsStore appCfg = PrefsStore.Holder.INSTANCE;

    FlurryAgent.a("5.0.11");
    FlurryAgent.Builder flurryBuilder = new FlurryAgent.Builder();
    flurryBuilder.b = false;
    flurryBuilder.c = 2;
    FlurryAgent.Builder.a = new AnalyticsHelper.SessionListener();
    FlurryAgent.a(FlurryAgent.Builder.a, flurryBuilder.b, flurryBuilder.c, flurryBuilder.d, flurryBuilder.e,
        flurryBuilder.f, flurryBuilder.g, flurryBuilder.h, this, "YOUR_FLURRY_API_KEY");

    // Runs after the static resources, context and analytics are set, so setup code can use them.
    AppSetup.initialize(this);

    AppState appState = AppState.Holder.INSTANCE;
  }
}
