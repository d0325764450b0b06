/*
 * Checks the links that Market208873 builds for each store setting and how it falls back when they
 * can't open. StoreSettingApp answers the store and sublink strings with values a test puts in a
 * static map. linkFor sets both values, runs the intent from the home screen and reads back the
 * data of the activity it started. appsTake turns on Robolectric's activity check and lets a
 * single fake app take only the given schemes, so other links fail and the fallback runs.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import java.util.HashMap;
import java.util.Map;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = StoreLinkTest.StoreSettingApp.class)
public class StoreLinkTest {
  private static final String ID = "com.mivorio.dev649829.app731293";

  /** The app, with its store setting and sublink answered as a test sets them. */
  public static class StoreSettingApp extends MivorioApplication {
    /**
     * The map is static, so the app instance that Robolectric builds reads what a test wrote;
     * openHome clears it so values don't carry from one test to the next.
     */
    static final Map<Integer, String> settings = new HashMap<>();

    @Override
    public Resources getResources() {
      Resources base = super.getResources();
      // A new Resources over the same assets, metrics and configuration, whose getString returns
      // the map's value for a listed id and the real string for any other id.
      return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
        @Override
        public String getString(int id) {
          return settings.containsKey(id) ? settings.get(id) : super.getString(id);
        }
      };
    }
  }

  private Activity000 home;

  @Before
  public void openHome() {
    StoreSettingApp.settings.clear();
    // The map is cleared before the screen is built, so the home screen always starts with the
    // real strings.
    home = Robolectric.setupActivity(Activity000.class);
  }

  private String linkFor(String store, String sublink) {
    StoreSettingApp.settings.put(R.string.market_store, store);
    StoreSettingApp.settings.put(R.string.Market208873_sublink, sublink);
    new Market208873().runIntent(home);
    // getNextStartedActivity removes the intent it returns, so each linkFor call sees only the
    // activity its own runIntent started, or null when none started.
    Intent view = shadowOf(home).getNextStartedActivity();
    return view == null ? null : view.getDataString();
  }

  /** Lets only links of these schemes find an app. */
  private void appsTake(String... schemes) throws Exception {
    // With the check on, starting an activity that no registered app resolves fails, just as on a
    // device with no app for that link.
    shadowOf(home.getApplication()).checkActivities(true);
    ComponentName taker = new ComponentName("browser", "browser");
    IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    for (String scheme : schemes) {
      filter.addDataScheme(scheme);
    }
    shadowOf(home.getPackageManager()).addActivityIfNotPresent(taker);
    shadowOf(home.getPackageManager()).addIntentFilterForActivity(taker, filter);
  }

  @Test
  public void storeRowOpensTheAppsStorePage() {
    ((ListView) home.findViewById(R.id.list)).performItemClick(null, 1, 1);
    assertEquals("market://details?id=" + ID, shadowOf(home).getNextStartedActivity().getDataString());
  }

  @Test
  public void runIntentBuildsEachStoresLink() {
    assertEquals("market://dev?id=7", linkFor("google", "dev?id=7"));
    assertEquals("amzn://apps/android?p=" + ID, linkFor("amazon", "details?id=" + ID));
    assertEquals("amzn://apps/android?s=sea", linkFor("amazon", "search?q=sea"));
    assertEquals("https://store.test/app/" + ID, linkFor("https://store.test/app/", "details?id=" + ID));
    assertNull(linkFor("https://store.test/app/", "developer?id=7"));

    // An amazon sublink that matches no rule starts nothing and shows the toast.
    assertNull(linkFor("amazon", "developer?id=7"));
    assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void webLinkOpensWhereNoStoreAppTakesTheLink() throws Exception {
    appsTake("http", "https");
    // With only http and https taken, the store-app link fails and the web form opens. Details and
    // search use http, but the dev page uses https.
    assertEquals("http://play.google.com/store/apps/details?id=" + ID, linkFor("google", "details?id=" + ID));
    assertEquals("https://play.google.com/store/apps/dev?id=7", linkFor("google", "dev?id=7"));
    assertEquals("http://play.google.com/store/search?q=sea", linkFor("google", "search?q=sea"));
    assertEquals("http://www.amazon.com/gp/mas/dl/android?p=" + ID, linkFor("amazon", "details?id=" + ID));
  }

  @Test
  public void toastWhereNeitherLinkOpens() throws Exception {
    // "none" matches no link, so both the store-app link and the web link fail, and the user gets
    // the toast.
    appsTake("none");
    assertNull(linkFor("google", "details?id=" + ID));
    assertEquals("Unable to open the store link", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void amazonBuildsOfferNoWallpaper() {
    // The store is set before the gallery is built, so with amazon its long-press menu holds only
    // Share.
    StoreSettingApp.settings.put(R.string.market_store, "amazon");
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    ContextMenuBuilder menu = new ContextMenuBuilder(grid);
    ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0).createContextMenu(menu);
    assertEquals(1, menu.size());
    assertEquals("Share", menu.getItem(0).getTitle());
  }
}
