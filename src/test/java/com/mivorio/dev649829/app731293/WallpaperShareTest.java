/*
 * Checks the two entries of Gallery123131's long-press menu. Wallpaper needs the write permission
 * and copies the photo into a folder under public Pictures. It then asks the media scanner to
 * index the copy and offers a set-as chooser. With no taker it opens the platform picker, or else
 * sets the wallpaper through WallpaperManager. Share sends a content URI that the app's provider
 * can describe and open. NATIVE graphics mode makes bitmaps decode to real pixels.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.android.internal.view.menu.ContextMenuBuilder;

import java.io.File;
import java.io.FileNotFoundException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperShareTest {
  /**
   * Tests grant this permission when they need it; without a grant the wallpaper entry asks for
   * it.
   */
  private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
  private Application app;
  private Gallery123131 grid;

  @Before
  public void openGrid() {
    app = RuntimeEnvironment.getApplication();
    grid = Robolectric.setupActivity(Gallery123131.class);
  }

  /** Long-presses the grid's cell at position and picks the menu entry, 0 wallpaper, 1 share. */
  private void longPressAndPick(int position, int entry) {
    // The cell's createContextMenu fills the builder the way a long press would, and the chosen
    // item then goes to onContextItemSelected.
    ContextMenuBuilder menu = new ContextMenuBuilder(grid);
    ((RecyclerView) grid.findViewById(R.id.recycler)).getChildAt(position).createContextMenu(menu);
    MenuItem item = menu.getItem(entry);
    grid.onContextItemSelected(item);
  }

  /** A copy in the folder that the code makes under the pictures folder. */
  private static File copy(String name) {
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    String[] folders = pictures.list();
    // The test doesn't fix the folder's name, so it takes the first entry in Pictures. If Pictures
    // is empty or missing, the path falls back to Pictures itself and names a file that doesn't
    // exist there.
    return new File(folders == null || folders.length == 0 ? pictures : new File(pictures, folders[0]), name);
  }

  @Test
  public void wallpaperCopiesThePhotoUnderUniqueNamesAndStartsSetAs() {
    shadowOf(app).grantPermissions(WRITE);
    longPressAndPick(1, 0);
    // The copy has the full length of the photo at position 1, 511 bytes.
    assertEquals(511, copy("wallpaper.jpg").length());
    // The first broadcast asks the media scanner to index the copied file.
    Intent scan = shadowOf(app).getBroadcastIntents().get(0);
    assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
    assertEquals(copy("wallpaper.jpg").getPath(), scan.getData().getPath());
    // The started activity is a chooser wrapping ATTACH_DATA, and its data comes from the "media"
    // authority, not a file path.
    Intent setAs = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
    assertEquals("media", setAs.getData().getAuthority());

    // A second copy of the same photo doesn't overwrite the first; it gets the name
    // wallpaper1.jpg.
    longPressAndPick(1, 0);
    assertTrue(copy("wallpaper1.jpg").exists());
  }

  @Test
  public void wallpaperWaitsForThePermissionAndStopsOnRefusal() {
    longPressAndPick(0, 0);
    // Without the grant the pick only requests the permission, with request code 2.
    assertEquals(2, shadowOf(grid).getLastRequestedPermission().requestCode);
    // Any activity already started is drained, so the null check below sees only what the refusal
    // starts.
    shadowOf(grid).getNextStartedActivity();
    // A refusal leaves no copy and starts nothing.
    grid.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_DENIED});
    assertNull(shadowOf(grid).getNextStartedActivity());
    assertFalse(copy("wallpaper.jpg").exists());

    shadowOf(app).grantPermissions(WRITE);
    // Once the permission is granted, the same result code resumes the pick, which ends in the
    // chooser.
    grid.onRequestPermissionsResult(2, new String[] {WRITE}, new int[] {PackageManager.PERMISSION_GRANTED});
    assertEquals(Intent.ACTION_CHOOSER, shadowOf(grid).getNextStartedActivity().getAction());
  }

  @Test
  @Config(shadows = WallpaperManagerShadow.class)
  public void withoutSetAsTakerWallpaperManagerSetsItAndTheChangeIsToasted() {
    shadowOf(app).grantPermissions(WRITE);
    // With the check on and no app registered for the set-as request, no activity starts and the
    // wallpaper goes to WallpaperManager, which the shadow catches.
    shadowOf(app).checkActivities(true);
    longPressAndPick(2, 0);
    assertNull(shadowOf(grid).getNextStartedActivity());
    int pixel = WallpaperManagerShadow.wallpaper.getPixel(0, 0);
    // The decoded corner pixel of the photo at position 2 is strongly blue, which shows the copy's
    // real pixels reached setStream.
    assertTrue(Color.blue(pixel) > Color.red(pixel) + 100);
    // The broadcast is sent here by hand; idling the main looper lets the app's receiver run and
    // show its toast.
    app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void withoutSetAsTakerThePlatformsWallpaperPickerOpensWhereThereIsOne() throws Exception {
    shadowOf(app).grantPermissions(WRITE);
    shadowOf(app).checkActivities(true);
    // A registered taker for SET_WALLPAPER makes the code open that picker instead of calling
    // WallpaperManager.
    ComponentName picker = new ComponentName("picker", "picker");
    IntentFilter filter = new IntentFilter(Intent.ACTION_SET_WALLPAPER);
    filter.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(picker);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(picker, filter);
    longPressAndPick(0, 0);
    assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(grid).getNextStartedActivity().getAction());
  }

  @Test
  public void shareSendsAStreamThatTheReceiverCanQueryAndOpen() throws Exception {
    // Share needs no permission, so the chooser starts at once.
    longPressAndPick(0, 1);
    Intent send = shadowOf(grid).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    assertEquals("image/jpeg", send.getType());
    Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);

    try (Cursor row = app.getContentResolver().query(stream, null, null, null, null)) {
      assertTrue(row.moveToFirst());
      // For position 0 the provider reports the name photo_1.jpg and a size of 513 bytes.
      assertEquals("photo_1.jpg", row.getString(row.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
      assertEquals(513, row.getLong(row.getColumnIndex(OpenableColumns.SIZE)));
      assertEquals("image/jpeg", app.getContentResolver().getType(stream));
    }
    // The descriptor's length agrees with the SIZE column.
    assertEquals(513, app.getContentResolver().openAssetFileDescriptor(stream, "r").getLength());

    Uri missing = Uri.parse("content://com.mivorio.dev649829.app731293.provider.FileAssetProvider/none.jpg");
    try (Cursor row = app.getContentResolver().query(missing, null, null, null, null)) {
      // For an asset that doesn't exist the query still returns a cursor, but it has no SIZE
      // column.
      assertEquals(-1, row.getColumnIndex(OpenableColumns.SIZE));
    }
    try {
      // Opening an asset that doesn't exist throws FileNotFoundException, and its message names
      // the URI.
      app.getContentResolver().openAssetFileDescriptor(missing, "r");
      fail();
    } catch (FileNotFoundException e) {
      assertEquals("Unable to open file " + missing, e.getMessage());
    }
  }
}
