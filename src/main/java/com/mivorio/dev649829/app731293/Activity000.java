/*
 * Shows the home list from a string array and routes a tapped row. The first row opens the photo
 * grid through the interstitial, and any other row hands over to the store link. The base screen
 * calls setContentView and the analytics hooks below during its own onCreate and onStart.
 */
package com.mivorio.dev649829.app731293;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The home list and launcher: a row for each section of the app, in R.array.activity_000_titles.
 */
public class Activity000 extends ActionBarListDashboardActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ListView list = (ListView) findViewById(R.id.list);
    list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
        getResources().getStringArray(R.array.activity_000_titles)));
    // The activity itself is the click listener, and onItemClick below dispatches by position
    // alone.
    list.setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // Row 0 is the photo gallery, row 1 the store link.
    if (position == 0) {
      // The grid starts only when the interstitial flow runs the start.
      ActivityLauncher.launch(this, new Intent(this, Gallery123131.class));
    } else {
      // Every position other than 0 lands here.
      new Market208873().runIntent(this);
    }
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.home_list);
  }

  @Override
  protected boolean isToolbarEnabled() {
    return true;
  }

  @Override
  protected String getActivityTitleForAnalytics() {
    return getString(R.string.app_name);
  }

  @Override
  protected String getActivityTypeForAnalytics() {
    // Logged as the page view's activity type at each onStart.
    return "Dashboard";
  }
}
