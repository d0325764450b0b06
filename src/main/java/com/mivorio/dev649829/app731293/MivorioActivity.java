/*
 * Gives every screen the same onCreate: theme overrides, window colour, layout and toolbar are set
 * up in that order from hooks the subclass answers, and the defaults turn each feature off.
 * onStart logs a page view, onStop ends the analytics session, and Up goes to a parent named by
 * class.
 */
package com.mivorio.dev649829.app731293;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.MenuItem;

/**
 * Base of the app's screens: each screen answers the hooks below, and this class acts on them.
 */
public abstract class MivorioActivity extends AppCompatActivity {

  /**
   * Tells whether the app's theme names itself so in its themeName attribute.
   */
  public static class ThemeChecker {
    public boolean isTheme(Context context, String themeName) {
      // resolveAttribute fills value. If value.string is null, String.valueOf turns it into the
      // text "null".
      TypedValue value = new TypedValue();
      return context.getTheme().resolveAttribute(R.attr.themeName, value, true)
          && themeName.equals(String.valueOf(value.string));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The overrides enter the theme before super.onCreate and setContentView, so views inflated
    // afterwards use them.
    if (isDetailActivity()) {
      getTheme().applyStyle(getDetailOverridesResId(), true);
    }
    super.onCreate(savedInstanceState);
    if (getHandleCustomWindowColor()) {
      getWindow().setBackgroundDrawableResource(R.color.window_background);
    }
    setContentView();
    // Layouts of screens that enable the toolbar must contain R.id.toolbar, or the cast view is
    // null.
    if (isToolbarEnabled()) {
      setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
      getSupportActionBar().setDisplayHomeAsUpEnabled(isParentReachable());
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
    AnalyticsHelper.logPageView(getActivityTypeForAnalytics());
  }

  @Override
  protected void onStop() {
    super.onStop();
    AnalyticsHelper.endSession();
  }

  /**
   * Up returns to the first class that getParentClassNamesArray names.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == android.R.id.home && isParentReachable()) {
      // Needs a non-empty array whenever isParentReachable is true; the default empty array would
      // throw here.
      Intent parent = new Intent().setClassName(this, getParentClassNamesArray()[0]);
      // CLEAR_TOP brings back an existing parent instance and drops the screens above it, and
      // finish closes this one.
      parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
      startActivity(parent);
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  protected void setToolbarTitle(int titleResId) {
    setTitle(titleResId);
  }

  protected abstract void setContentView();

  protected abstract String getActivityTitleForAnalytics();

  protected abstract String getActivityTypeForAnalytics();

  public String[] getParentClassNamesArray() {
    return new String[0];
  }

  protected boolean isParentReachable() {
    return false;
  }

  protected boolean isToolbarEnabled() {
    return false;
  }

  protected boolean isDetailActivity() {
    return false;
  }

  protected boolean getHandleCustomWindowColor() {
    return false;
  }

  /**
   * The app's detail screens have no background image.
   */
  protected int getDetailOverridesResId() {
    return R.style.DetailOverrides_UnpinnedNoImage;
  }
}
