/*
 * Checks start-up behaviour through the lines logged under the analytics tag, the interstitial
 * gate on opening the viewer, and the Glide decode format.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppStartupTest {
  private static final String PACKAGE = "package_name=com.mivorio.dev649829.app731293";

  private static List<String> analytics() {
    List<String> lines = new ArrayList<>();
    // Collects the message of every line logged under that tag so far, in order.
    for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
      lines.add(item.msg);
    }
    return lines;
  }

  @Test
  public void startLogsLaunchThenEachScreenItsPageViewAndBanner() {
    // Checked before any screen is built, so the launch line comes from the Application's start.
    assertTrue(analytics().contains("app_launch {" + PACKAGE + "}"));

    // As Android does, a screen stops after the next one has started.
    ActivityController<Activity000> home = Robolectric.buildActivity(Activity000.class).setup();
    ActivityController<Gallery123131> grid = Robolectric.buildActivity(Gallery123131.class).setup();
    // home stops after the grid has started, and the grid after the viewer; the stops must log the
    // session end.
    home.stop();
    Robolectric.setupActivity(Gallery123131_Content.class);
    grid.stop();
    String log = String.join("\n", analytics());
    assertTrue(log.contains("activity_type=Dashboard"));
    assertTrue(log.contains("session ended"));
    assertTrue(log.contains("activity_type=Photo Index"));
    assertTrue(log.contains("activity_type=Photo,"));
    // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the matches
    // exactly. Here it expects two banner lines.
    assertEquals(2, log.split("banner_ad \\{" + PACKAGE + "\\}", -1).length - 1);
  }

  @Test
  public void viewerOpensFromTheGridOnlyWhenTheInterstitialLetsIt() {
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    TestInterstitial ad = new TestInterstitial(AdState.ON_DISMISS, true);
    // Replaces the shared interstitial with one that loads and holds the action until it is
    // dismissed.
    AdManager.interstitial = ad;
    ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(0).performClick();
    // Nothing starts while the ad is showing.
    assertNull(shadowOf(grid).getNextStartedActivity());
    ad.dismiss();
    Intent viewer = shadowOf(grid).getNextStartedActivity();
    assertEquals(Gallery123131_Content.class.getName(), viewer.getComponent().getClassName());
  }

  @Test
  public void glideStartedInTheAppDecodesArgb8888() throws Exception {
    // getDecodeFormat is private, so it is read by reflection, and the method name must match the
    // Glide in use.
    Method format = Glide.class.getDeclaredMethod("getDecodeFormat");
    format.setAccessible(true);
    assertEquals(DecodeFormat.PREFER_ARGB_8888, format.invoke(Glide.get(RuntimeEnvironment.getApplication())));
  }
}
