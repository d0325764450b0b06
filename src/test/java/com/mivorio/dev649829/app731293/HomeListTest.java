package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeListTest {
  @Test
  public void startShowsBothRows() {
    Activity000 home = Robolectric.setupActivity(Activity000.class);
    ListView list = (ListView) home.findViewById(R.id.list);
    assertEquals(2, list.getAdapter().getCount());
    assertEquals("Photos", list.getAdapter().getItem(0));
    assertEquals("Photo Gallery", home.getSupportActionBar().getTitle());
    list.performItemClick(null, 0, 0);
    Intent next = shadowOf(home).getNextStartedActivity();
    assertEquals(Gallery123131.class.getName(), next.getComponent().getClassName());
  }
}
