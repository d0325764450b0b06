/*
 * Sends named events, each with a map holding this app's package name, through a.a(String, Map),
 * acting only while a.a() returns true, the check isEnabled exposes; endSession calls a.b() behind
 * that same check. SessionListener, as a b, also passes the package name through a.a(String,
 * String) and sends app_launch.
 */
package com.mivorio.dev649829.app731293;

import com.flurry.android.a;

import java.util.HashMap;
import java.util.Map;

public final class AnalyticsHelper
{
   public static void logPageView(String activityType){
      if(a.a()){
         Map<String, String> values = new HashMap<String, String>();
         values.put("package_name", "com.mivorio.dev649829.app731293");
         // A null or empty type is left out of the map instead of being sent blank.
         if(activityType!=null && !activityType.equals("")){
            values.put("activity_type", activityType);
         }
         a.a("page_view", values);
      }
   }

   public static boolean isEnabled(){
      return a.a();
   }

   public static void endSession(){
      if(a.a()){
         a.b();
      }
   }

   public static void logBannerAd(){
      if(a.a()){
         Map<String, String> values = new HashMap<String, String>();
         values.put("package_name", "com.mivorio.dev649829.app731293");
         a.a("banner_ad", values);
      }
   }

   /**
    * Hears each start of an analytics session.
    */
   static final class SessionListener implements com.flurry.android.b {
      @Override
      public final void a(){
         a.a("package_name", "com.mivorio.dev649829.app731293");
         Map<String, String> values = new HashMap<String, String>();
         values.put("package_name", "com.mivorio.dev649829.app731293");
         a.a("app_launch", values);
      }
   }
}
