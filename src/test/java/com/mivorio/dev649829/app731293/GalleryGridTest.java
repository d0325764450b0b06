/*
 * Exercises the photo grid and PhotoHelper: every thumbnail loads, a tap opens the viewer at that
 * index, and the context menu has its entries. It also checks that loads are cached, that
 * undecodable assets are skipped, and that late deliveries respect a view's changed tag.
 * PhotoHelper loads off the main thread, so Idle.until pumps the main looper while waiting.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryGridTest {
  private static final String PHOTO = "Gallery123131/gallery_731293_649829_123131/photo_1.jpg";

  private static ImageView thumbnail(RecyclerView recycler, int position) {
    // findViewHolderForAdapterPosition gives null for unbound positions, so this suits only
    // positions laid out on screen.
    return ((Gallery123131.PhotoAdapter.ThumbnailHolder) recycler.findViewHolderForAdapterPosition(position)).thumbnail;
  }

  @Test
  public void gridShowsEveryThumbnailAndTapOpensViewerAtIndex() throws Exception {
    Gallery123131 grid = Robolectric.setupActivity(Gallery123131.class);
    RecyclerView recycler = (RecyclerView) grid.findViewById(R.id.recycler);
    // Three children: all three photos are laid out at once.
    assertEquals(3, recycler.getChildCount());
    Idle.until(() -> thumbnail(recycler, 0).getDrawable() != null
        && thumbnail(recycler, 1).getDrawable() != null && thumbnail(recycler, 2).getDrawable() != null);

    recycler.getChildAt(2).performClick();
    Intent viewer = shadowOf(grid).getNextStartedActivity();
    assertEquals(Gallery123131_Content.class.getName(), viewer.getComponent().getClassName());
    // index_position carries the tapped position, and -1 marks a missing extra.
    assertEquals(2, viewer.getIntExtra("index_position", -1));

    ContextMenuBuilder menu = new ContextMenuBuilder(grid);
    recycler.getChildAt(0).createContextMenu(menu);
    assertEquals("Set as wallpaper", menu.getItem(0).getTitle());
    assertEquals("Share", menu.getItem(1).getTitle());
  }

  @Test
  public void secondLoadComesFromTheCache() throws Exception {
    PhotoHelper helper = PhotoHelper.create(RuntimeEnvironment.getApplication());
    BitmapDrawable[] delivered = new BitmapDrawable[1];
    // A first load returns null and delivers later through the callback.
    assertNull(helper.load(PHOTO, image -> delivered[0] = image));
    Idle.until(() -> delivered[0] != null);
    // The second load hits the cache and returns the very bitmap delivered before.
    assertSame(delivered[0].getBitmap(), helper.load(PHOTO, null).getBitmap());
  }

  @Test
  public void undecodableAssetIsNeitherCachedNorDelivered() throws Exception {
    PhotoHelper helper = PhotoHelper.create(RuntimeEnvironment.getApplication());
    boolean[] delivered = new boolean[1];
    // A text file decodes to null, and it must be neither cached nor delivered.
    helper.load("geoid_map/README.md", image -> delivered[0] = true);
    // A good load queued after it gives a point to wait for before checking the bad one.
    helper.load(PHOTO, null);
    Idle.until(() -> helper.cache.contains(PHOTO));
    assertFalse(helper.cache.contains("geoid_map/README.md"));
    assertFalse(delivered[0]);
  }

  @Test
  public void lateDeliveryLeavesAViewThatMovedOn() throws Exception {
    PhotoHelper helper = PhotoHelper.create(RuntimeEnvironment.getApplication());
    ImageView view = new ImageView(RuntimeEnvironment.getApplication());
    view.setTag(PHOTO);
    helper.load(PHOTO, new AsyncDrawable(view, PHOTO));
    // Retagging before delivery plays a recycled view now bound to another photo.
    view.setTag("another photo");
    Idle.until(() -> helper.cache.contains(PHOTO));
    // Runs the posted delivery, which must then leave both drawable and tag alone.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertNull(view.getDrawable());
    assertEquals("another photo", view.getTag());
  }
}
