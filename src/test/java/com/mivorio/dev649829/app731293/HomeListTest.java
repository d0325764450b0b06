/*
 * Checks the home list's rows and title and that its first row opens the grid. Up in the grid must
 * return home and finish the grid, and the viewer's toolbar must have the pinned detail colour.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
  @Test
  public void startShowsBothRowsAndTheGalleryRowOpensTheGrid() {
    Activity000 home = Robolectric.setupActivity(Activity000.class);
    ListView list = (ListView) home.findViewById(R.id.list);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("Photos", list.getAdapter().getItem(0));
    assertEquals("This app in the store", list.getAdapter().getItem(1));
    assertEquals("Photo Gallery", home.getSupportActionBar().getTitle());
    // No view is passed; the listener reads only the position.
    list.performItemClick(null, 0, 0);
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(Gallery123131.class.getName(), next.getComponent().getClassName());
  }

  @Test
  public void upInTheGridReturnsToTheHomeList() {
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    assertEquals("Photos", grid.getSupportActionBar().getTitle());
    // android.R.id.home is the Up button's id.
    shadowOf(grid).clickMenuItem(android.R.id.home);
    Intent parent = shadowOf(grid).getNextStartedActivity();
    assertEquals(Activity000.class.getName(), parent.getComponent().getClassName());
    // Leaving by Up also finishes the grid, not just starts its parent.
    assertTrue(grid.isFinishing());
  }

  @Test
  public void viewerShowsThePinnedDetailStyle() {
    Gallery123131_Content viewer = Robolectric.setupActivity(Gallery123131_Content.class);
    ColorDrawable toolbar = (ColorDrawable) viewer.findViewById(R.id.toolbar).getBackground();
    // The expected colour is the pinned one, not the unpinned style that MivorioActivity's default
    // override names.
    assertEquals(ContextCompat.getColor(viewer, R.color.detail_pinned), toolbar.getColor());
  }
}
