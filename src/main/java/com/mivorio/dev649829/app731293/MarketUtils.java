/*
 * Builds and opens store links for whichever store R.string.market_store names, and reads that
 * string fresh on every call. Sublinks come in the details?id= or search?q= form and are rewritten
 * for Amazon or for the alternate store. Opening a link always falls back step by step instead of
 * throwing.
 */
package com.mivorio.dev649829.app731293;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * The store this build is for comes from R.string.market_store: "google", "amazon", or the link
 * base of another store, to which an app's id is added.
 */
public final class MarketUtils {
  private static final String GOOGLE = "google";
  private static final String AMAZON = "amazon";
  private static final String DETAILS = "details?id=";
  private static final String SEARCH = "search?q=";

  private MarketUtils() {
  }

  private static String store() {
    return MivorioApplication.getAppResources().getString(R.string.market_store);
  }

  public static boolean isAmazon() {
    return AMAZON.equals(store());
  }

  public static boolean usesAlternateStore() {
    // Any value other than the two names counts as an alternate store's link base.
    return !GOOGLE.equals(store()) && !isAmazon();
  }

  /**
   * Amazon's store rules forbid setting wallpapers; the other stores allow it.
   */
  public static boolean isRestrictedMarket() {
    return isAmazon();
  }

  /**
   * An app's details give android?p=, a search android?s=; any other sublink has no path.
   */
  public static String toAmazonPath(String sublink) {
    if (sublink.startsWith(DETAILS)) {
      // Example: details?id=com.example.app becomes android?p=com.example.app.
      return "android?p=" + sublink.substring(DETAILS.length());
    } else if (sublink.startsWith(SEARCH)) {
      // Example: search?q=maps becomes android?s=maps.
      return "android?s=" + sublink.substring(SEARCH.length());
    }
    // An empty result means the sublink has no Amazon form, so callers must check for it.
    return "";
  }

  /**
   * Only an app's details have a link in the alternate store.
   */
  public static String getAlternateStoreLink(Context context, String sublink) {
    if (sublink.startsWith(DETAILS)) {
      // The app id is appended to the store value as it stands, with no separator added.
      return store() + sublink.substring(DETAILS.length());
    }
    return "";
  }

  /**
   * Opens the store app's link; where no app takes it, the web link.
   */
  public static void openLink(Context context, String appLink, String webLink) {
    // Each failure falls through to the next step: the app link, then the web link, then a short
    // toast. Nothing is thrown to the caller.
    try {
      context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appLink)));
    } catch (ActivityNotFoundException e) {
      try {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
      } catch (ActivityNotFoundException e2) {
        Toast.makeText(context, R.string.unable_to_open_market_link, Toast.LENGTH_SHORT).show();
      }
    }
  }
}
