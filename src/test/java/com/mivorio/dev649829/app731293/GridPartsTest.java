/*
 * Checks that ColumnGridLayoutManager sets its column count from the measured width and waits for
 * one when there is none, and that the preferences fragment shows in a screen.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GridPartsTest {
  @Test
  public void columnGridPicksTheColumnsNearestTheReferenceCellAndWaitsForAWidth() {
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    // Starts at 2 columns; with the recycler 1000 px wide, the manager settles on 3.
    ColumnGridLayoutManager columns = new ColumnGridLayoutManager(grid, 2);
    recycler.layout(0, 0, 1000, 800);
    recycler.setLayoutManager(columns);
    assertEquals(3, columns.getSpanCount());

    // A recycler with no width keeps the initial count until a global layout reports one.
    RecyclerView unmeasured = new RecyclerView(grid);
    ColumnGridLayoutManager waiting = new ColumnGridLayoutManager(grid, 2);
    unmeasured.setLayoutManager(waiting);
    grid.setContentView(unmeasured);
    assertEquals(2, waiting.getSpanCount());
    unmeasured.layout(0, 0, 1000, 800);
    // Dispatched by hand to deliver the new width to the waiting manager.
    unmeasured.getViewTreeObserver().dispatchOnGlobalLayout();
    assertEquals(3, waiting.getSpanCount());
  }

  @Test
  public void preferencesFragmentShowsInAScreen() {
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    MivorioPreferencesFragment preferences = new MivorioPreferencesFragment();
    grid.getSupportFragmentManager().beginTransaction().add(android.R.id.content, preferences).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(preferences.getView().isShown());
    // The preferences screen exists but holds no preferences.
    assertEquals(0, preferences.getPreferenceScreen().getPreferenceCount());
  }
}
