package com.mivorio.dev649829.app731293;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

final class AnalyticsHelper$1 implements com.flurry.android.b {
   @Override
   public final void a(){
      // Passes the package name to a.a on its own before logging app_launch with it.
      a.a("package_name", "com.mivorio.dev649829.app731293");
      Map<String, String> values = new HashMap<String, String>();
      values.put("package_name", "com.mivorio.dev649829.app731293");
      a.a("app_launch", values);
   }
}
