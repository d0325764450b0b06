/*
 * Drives the photo viewer end to end. The viewer opens at the index extra, and each page holds its
 * own title and caption. The tests cover the long-press and options menus, the share link through
 * the file provider, and the captions toggle across pages and recreation. They also cover the
 * permission rationale before setting a wallpaper and the aspect-ratio sizing of the photo.
 */
package com.mivorio.dev649829.app731293;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoViewerTest {
  static ActivityController<Gallery123131_Content> viewerAt(int index) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), Gallery123131_Content.class);
    // setup runs create, start, resume and visible, so the pages around the index exist on return.
    return Robolectric.buildActivity(Gallery123131_Content.class, intent.putExtra("index_position", index)).setup();
  }

  private static View page(Gallery123131_Content viewer, int position) {
    // fragmentRefs holds weak references, and get gives null once a fragment is collected, so only
    // live pages can be read.
    Fragment fragment = viewer.pagerAdapter.fragmentRefs.get(position).get();
    return fragment.getView();
  }

  private static String text(View page, int id) {
    return ((TextView) page.findViewById(id)).getText().toString();
  }

  @Test
  public void opensAtTheIndexAndPagesCarryTheirOwnTitleAndCaption() {
    Gallery123131_Content viewer = viewerAt(1).get();
    // The viewer opens on the page the extra names, and that page's title follows.
    assertEquals(1, viewer.viewPager.getCurrentItem());
    assertEquals("Green", text(page(viewer, 1), R.id.title));

    // Any value works; selecting a page must clear it.
    viewer.viewPager.e = "pending";
    // Passing false skips the smooth scroll, so the page changes at once and the selection is
    // reported before the next line.
    viewer.viewPager.setCurrentItem(2, false);
    assertNull(viewer.viewPager.e);
    assertEquals("Blue", text(page(viewer, 2), R.id.title));
    // Page 2's caption is its own, not the one from the page shown before.
    assertEquals("A plain blue placeholder photo.", text(page(viewer, 2), R.id.caption));

    ContextMenuBuilder longPress = new ContextMenuBuilder(viewer);
    page(viewer, 2).findViewById(R.id.photo).createContextMenu(longPress);
    // The photo's long-press menu lists wallpaper first, then share.
    assertEquals("Set as wallpaper", longPress.getItem(0).getTitle());
    assertEquals("Share", longPress.getItem(1).getTitle());
    // The options menu carries the same wallpaper action.
    assertNotNull(shadowOf(viewer).getOptionsMenu().findItem(R.id.set_as_wallpaper));
    shadowOf(viewer).clickMenuItem(R.id.share);
    // The started intent is a chooser, and the send intent sits in its EXTRA_INTENT.
    Intent send = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // The shared uri names photo_3, the third asset, which matches page 2.
    assertEquals("content://com.mivorio.dev649829.app731293.provider.FileAssetProvider/"
        + "Gallery123131/gallery_731293_649829_123131/photo_3.jpg", send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
  }

  @Test
  public void captionsToggleReachesLivePagesAndSurvivesRecreation() {
    ActivityController<Gallery123131_Content> controller = viewerAt(1);
    Gallery123131_Content viewer = controller.get();
    // Turns captions off, since they start shown.
    shadowOf(viewer).clickMenuItem(R.id.captions);
    View caption = page(viewer, 1).findViewById(R.id.caption);
    assertEquals(View.INVISIBLE, caption.getVisibility());
    // The fade starts from a posted task, so up to five tasks are run until it appears.
    for (int i = 0; i < 5 && caption.getAnimation() == null; i++) {
      shadowOf(Looper.getMainLooper()).runOneTask();
    }
    assertTrue(caption.getAnimation() instanceof AlphaAnimation);
    // Neighbouring live pages change too; only the current page's animation is checked.
    assertEquals(View.INVISIBLE, page(viewer, 0).findViewById(R.id.caption).getVisibility());
    assertEquals(View.INVISIBLE, page(viewer, 2).findViewById(R.id.caption).getVisibility());

    // After recreation, the saved flag keeps captions hidden, and the toggle still works on the
    // new instance.
    viewer = controller.recreate().get();
    assertEquals(View.INVISIBLE, page(viewer, 1).findViewById(R.id.caption).getVisibility());
    shadowOf(viewer).clickMenuItem(R.id.captions);
    assertEquals(View.VISIBLE, page(viewer, 1).findViewById(R.id.caption).getVisibility());
  }

  @Test
  public void rationaleDialogAsksOnlyFromItsPositiveButton() {
    Gallery123131_Content viewer = viewerAt(0).get();
    // With the rationale forced, the wallpaper action shows the explanation dialog before asking.
    shadowOf(viewer.getPackageManager())
        .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    assertEquals(viewer.getString(R.string.file_save_permission_request),
        ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    // Declining closes the dialog and requests nothing.
    dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
    assertNull(shadowOf(viewer).getLastRequestedPermission());

    shadowOf(viewer).clickMenuItem(R.id.set_as_wallpaper);
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    shadowOf(Looper.getMainLooper()).idle();
    // The positive button issues the request, with code 2.
    assertEquals(2, shadowOf(viewer).getLastRequestedPermission().requestCode);
    // Discards one started intent so the following read sees the one started after the grant.
    shadowOf(viewer).getNextStartedActivity();
    shadowOf(viewer.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    // Result 0 is PERMISSION_GRANTED, after which the viewer goes on to the set-as chooser.
    viewer.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {0});
    Intent setAs = shadowOf(viewer).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    // ACTION_ATTACH_DATA is the platform's "set as" action.
    assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
  }

  @Test
  public void aspectRatioImageViewKeepsTheRatioUnderTheAncestorCap() {
    // Inflated alone, with no parent, so only the fixed 400 by 400 measure below sizes it.
    ViewGroup page = (ViewGroup) viewerAt(0).get().getLayoutInflater().inflate(R.layout.photo_page, null);
    page.setLayoutParams(new ViewGroup.LayoutParams(400, 400));
    ImageView photo = (ImageView) page.findViewById(R.id.photo);
    int exactly = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);

    photo.setImageDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)));
    page.measure(exactly, exactly);
    // A 200 by 100 bitmap measures 368 by 184: the width is held below the page's 400, and the
    // height follows at half, keeping 2:1.
    assertEquals(368, photo.getMeasuredWidth());
    assertEquals(184, photo.getMeasuredHeight());

    photo.setImageDrawable(new BitmapDrawable(page.getResources(), Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)));
    page.measure(exactly, exactly);
    // A 100 by 200 bitmap measures 150 by 300: the height is capped at 300, and the width follows
    // at half.
    assertEquals(150, photo.getMeasuredWidth());
    assertEquals(300, photo.getMeasuredHeight());
  }
}
