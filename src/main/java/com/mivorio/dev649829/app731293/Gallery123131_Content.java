/*
 * Shows a swipeable pager of photos bundled as assets and listed in the Gallery123131 resource
 * arrays, with options to toggle captions, share the current photo or set it as wallpaper. The
 * pager adapter builds one viewer fragment per array entry and keeps weak references to live
 * fragments, so caption visibility can be pushed to them from the page-change callbacks and the
 * captions option through updateFragmentCaptions. Setting a wallpaper first goes through
 * requestStoragePermission and onRequestPermissionsResult, which share request code 2.
 * setAsWallpaper then either streams the asset straight to WallpaperManager, or copies it to the
 * public Pictures folder and offers an attach-data chooser. The wallpaperPending flag is raised
 * before a direct change so the broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, can confirm it with a toast.
 */
package com.mivorio.dev649829.app731293;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery123131_Content extends MivorioActivity
  implements ViewPager.OnPageChangeListener
{
  private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();
  PhotoPagerAdapter pagerAdapter;
  int selectedIndex = -1;
  private boolean useIntentIndex = true;
  /**
   * Wallpaper menu items and actions are dropped when MarketUtils reports a restricted market.
   */
  private boolean wallpaperSupported = !MarketUtils.isRestrictedMarket();
  private boolean shareSupported = true;
  /**
   * Only assigned here, so captions start shown and the captions menu item is kept.
   */
  private boolean captionsByDefault = true;
  private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
  /**
   * Raised just before a direct WallpaperManager change, and cleared on failure or once the
   * receiver has shown its toast.
   */
  private boolean wallpaperPending = false;
  /**
   * Current caption state, saved under "CaptionState" and passed to each new viewer fragment.
   */
  private boolean captionsShown;
  /**
   * Set to 2, the only request code that onRequestPermissionsResult acts on.
   */
  private int permissionRequestCode;
  private PhotoHelper photoHelper = null;
  PhotoViewPager viewPager;

  public Gallery123131_Content()
  {
    this.captionsShown = this.captionsByDefault;
  }

  // Copies the photo asset into the public pictures folder and returns its file:// URI.
  private Uri copyAssetToPictures(int position, boolean forWallpaper)
  {
    File targetFile = null;
    String assetPath = getPhotoAssetPath(position);
    // A position without a photo gives no asset path, so the method returns null without touching
    // storage.
    if (assetPath != "")
    {
      Uri assetUri = Uri.parse(assetPath);
      if (assetUri != null)
      {
        String baseName = assetUri.getLastPathSegment();
        // The extension keeps its leading dot, e.g. "beach.png" gives ".png"; no dot gives ".jpg".
        String extension = baseName.lastIndexOf(".") < 0 ? ".jpg" : baseName.substring(baseName.lastIndexOf("."));
        // For a wallpaper the copy is always named "wallpaper" plus the asset's extension, so
        // repeated sets give wallpaper.png, wallpaper1.png and so on.
        if (forWallpaper)
        {
          if ((baseName != null) && (!"".equals(baseName)))
          {
            extension = baseName.lastIndexOf(".") < 0 ? ".jpg" : baseName.substring(baseName.lastIndexOf("."));
            baseName = "wallpaper";
          }
          else
          {
            baseName = "wallpaper";
            extension = ".jpg";
          }
        }
        else if ((baseName == null) || ("".equals(baseName)))
        {
          baseName = "image";
          extension = ".jpg";
        }
        File dir;
        // On API 8 and above the platform's public Pictures directory is used; older versions
        // build the same location by hand under external storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
          dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "Mobile Legends Wallpaper");
        else
          dir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "Mobile Legends Wallpaper");
        // If the folder cannot be made, the copy below throws and is handled in its catch.
        if (!dir.exists())
          dir.mkdirs();
        String targetPath = dir.getAbsolutePath();
        if (targetPath != null)
          targetPath = uniqueFileUrl(targetPath, baseName, extension);
        Uri fileUri;
        if (targetPath != null)
        {
          fileUri = Uri.parse(targetPath);
          if (fileUri != null)
            targetFile = new File(fileUri.getPath());
        }
        else
        {
          fileUri = null;
        }
        if (targetFile != null)
          try
          {
            copyStream(getResources().getAssets().openFd(assetPath), targetFile);
            // Asks the media scanner to index the new image so it can appear in MediaStore.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri));
            return fileUri;
          }
          catch (IOException e)
          {
            e.printStackTrace();
            // On failure the partial file is deleted and a toast shown, but the URI is still
            // returned.
            targetFile.delete();
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            return fileUri;
          }
        return fileUri;
      }
    }
    return null;
  }

  // Builds a file:// URL in dirPath for a name that does not exist yet, adding a counter if needed.
  private static String uniqueFileUrl(String dirPath, String baseName, String extension)
  {
    int counter = 0;
    String fileName = baseName + extension;
    File candidate = new File(dirPath, fileName);
    while (candidate.exists())
    {
      fileName = baseName + ++counter + extension;
      candidate = new File(dirPath, fileName);
    }
    return "file://" + dirPath + File.separator + fileName;
  }

  /**
   * Gate for setting a wallpaper: when storage write permission is held it sets the current page
   * at once; otherwise it asks for permission, showing a rationale dialog first when the platform
   * says one is due, and a grant continues in onRequestPermissionsResult.
   */
  private void requestStoragePermission()
  {
    this.permissionRequestCode = 2;
    if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
    {
      if(ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE))
      {
        String message = getString(R.string.file_save_permission_request);
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener()
        {
          @Override
          public final void onClick(DialogInterface dialog, int which)
          {
            // Only the positive button goes on to request the permission;
            // any other button just closes the dialog.
            switch (which)
            {
            default:
              return;
            case DialogInterface.BUTTON_POSITIVE:
            }
            ActivityCompat.requestPermissions(Gallery123131_Content.this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, Gallery123131_Content.this.permissionRequestCode);
          }
        };
        new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, listener).setNegativeButton(android.R.string.cancel, listener).create().show();
        return;
      }
      else
      {
        // Uses the same code 2 that permissionRequestCode holds.
        ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
        return;
      }
    }
    else
    {
      setAsWallpaper(this.viewPager.getCurrentItem());
    }
  }

  /**
   * Positions outside the pager are ignored, which lets onPageScrolled pass position + 1 on the
   * last page. instantiateItem returns the fragment already held for that position or makes one
   * through getItem, so this can create a page's fragment early.
   */
  private void updateFragmentCaptions(int position, boolean showCaptions, boolean animate)
  {
    if ((position >= 0) && (position < this.pagerAdapter.getCount()))
    {
      PhotoViewerFragment fragment = (PhotoViewerFragment)this.pagerAdapter.instantiateItem(this.viewPager, position);
      if (fragment != null)
        fragment.setCaptionsVisible(showCaptions, animate);
    }
  }

  /**
   * Copies the whole asset into the file in 8192-byte chunks until read returns -1, replacing any
   * existing contents. Both streams are closed in finally; an IOException from the copy or from a
   * close is logged and rethrown to the caller.
   */
  private static void copyStream(AssetFileDescriptor descriptor, File file)
      throws IOException
  {
    BufferedOutputStream output = null;
    BufferedInputStream input = null;
    try
    {
      byte[] buffer = new byte[8192];
      input = new BufferedInputStream(descriptor.createInputStream());
      output = new BufferedOutputStream(new FileOutputStream(file));
      while (true)
      {
        int read = input.read(buffer);
        if (read == -1)
          break;
        output.write(buffer, 0, read);
      }
    }
    catch (IOException e)
    {
      e.printStackTrace();
      throw e;
    }
    finally
    {
      try
      {
        if (input != null)
          input.close();
        if (output != null)
          output.close();
      }
      catch (IOException e)
      {
        e.printStackTrace();
        throw e;
      }
    }
  }

  /**
   * Returns a chooser around an image/jpeg ACTION_SEND, or null when sharing is off or the
   * position has no photo. The stream is a content URI made of the app's provider authority plus
   * the asset path, so no file copy is made for sharing.
   */
  private Intent createShareIntent(int position)
  {
    Intent chooser = null;
    if (this.shareSupported)
    {
      Intent sendIntent;
      if (this.shareSupported)
      {
        sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "")
          sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev649829.app731293.provider.FileAssetProvider/" + assetPath));
        else
          sendIntent = null;
      }
      else
      {
        sendIntent = null;
      }
      if (sendIntent != null)
        chooser = Intent.createChooser(sendIntent, getString(R.string.share_using));
    }
    return chooser;
  }

  /**
   * Maps a page index to its asset path under the gallery folder, reading the file-name array on
   * every call. Out-of-range indexes and blank entries give no path, which callers check before
   * using the result.
   */
  private String getPhotoAssetPath(int position)
  {
    String[] photoFiles = getResources().getStringArray(R.array.Gallery123131_photo_files);
    if ((position >= 0) && (position < photoFiles.length) && (!"".equals(photoFiles[position])))
      return "Gallery123131/gallery_731293_649829_123131/" + photoFiles[position];
    return "";
  }

  /**
   * Does nothing unless wallpaper is supported; a direct set leaves confirmation to the
   * wallpaper-changed receiver.
   */
  private void setAsWallpaper(int position)
  {
    Uri contentUri = null;
    if (this.wallpaperSupported)
    {
      // Before Gingerbread, unless FallbackHelper forces the other route, the asset is streamed
      // straight into WallpaperManager; wallpaperPending is raised first so the change broadcast
      // gets a success toast.
      if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) && (!FallbackHelper.isForced()))
      {
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "")
        {
          try
          {
            this.wallpaperPending = true;
            InputStream wallpaperStream = getResources().getAssets().open(assetPath);
            WallpaperManager.getInstance(this).setStream(wallpaperStream);
            wallpaperStream.close();
          }
          catch (IOException e)
          {
            this.wallpaperPending = false;
            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
          }
        }
      }
      else if (this.wallpaperSupported)
      {
        String assetPath = getPhotoAssetPath(position);
        if (assetPath != "")
        {
          // wallpaperSupported is true in this branch, so the copy is named as a wallpaper.
          Uri fileUri = copyAssetToPictures(position, this.wallpaperSupported);
          File imageFile = new File(fileUri.getPath());
          String absolutePath = imageFile.getAbsolutePath();
          // Looks the copy up in MediaStore by its file path; if it has not been indexed yet but
          // the file exists, a row is inserted so a content URI is still available.
          Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ", new String[] { absolutePath }, null);
          if ((cursor != null) && (cursor.moveToFirst()))
          {
            int imageId = cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media._ID));
            contentUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(imageId));
          }
          else if (imageFile.exists())
          {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, absolutePath);
            contentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
          }
          if (cursor != null)
            cursor.close();
          if (contentUri != null)
          {
            // ACTION_ATTACH_DATA lets the user choose which app takes the image, for example to
            // use it as a wallpaper.
            Intent attachIntent = new Intent(Intent.ACTION_ATTACH_DATA);
            attachIntent.setDataAndType(contentUri, "image/*");
            attachIntent.putExtra("mimeType", "image/*");
            Intent chooser = Intent.createChooser(attachIntent, getString(R.string.set_as_chooser_title));
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try
            {
              startActivity(chooser);
            }
            catch (ActivityNotFoundException e)
            {
              // With no app to take the attach intent, FallbackHelper handles it when available;
              // otherwise the asset is set directly, as in the older-API branch.
              if (FallbackHelper.isAvailable())
              {
                FallbackHelper.apply(this);
              }
              else
              {
                try
                {
                  if (assetPath != "")
                  {
                    try
                    {
                      this.wallpaperPending = true;
                      InputStream wallpaperStream = getResources().getAssets().open(assetPath);
                      WallpaperManager.getInstance(this).setStream(wallpaperStream);
                      wallpaperStream.close();
                    }
                    catch (IOException ioException)
                    {
                      this.wallpaperPending = false;
                      Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    }
                  }
                }
                catch (NullPointerException npe)
                {
                }
              }
            }
          }
        }
      }
    }
  }

  @Override
  public final void onPageScrollStateChanged(int state)
  {
  }

  @Override
  public final void onPageScrolled(int position, float offset, int offsetPixels)
  {
    // While dragging, the current page and the one to its right are both on screen, so both are
    // synced to the caption state without animation.
    updateFragmentCaptions(position, this.captionsShown, false);
    updateFragmentCaptions(position + 1, this.captionsShown, false);
  }

  @Override
  public final void onPageSelected(int position)
  {
    this.viewPager.e = null;
    updateFragmentCaptions(position, this.captionsShown, false);
  }

  @Override
  protected String getActivityTitleForAnalytics()
  {
    return getString(R.string.Gallery123131_activity_title);
  }

  @Override
  protected String getActivityTypeForAnalytics()
  {
    return "Photo";
  }

  @Override
  protected int getDetailOverridesResId()
  {
    // Swaps each unpinned detail style for its pinned counterpart; any other style passes through
    // unchanged.
    int resId = super.getDetailOverridesResId();
    if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage)
      resId = R.style.DetailOverrides_PinnedWithBackgroundImage;
    else if (resId == R.style.DetailOverrides_UnpinnedNoImage)
      resId = R.style.DetailOverrides_PinnedNoImage;
    return resId;
  }

  @Override
  protected boolean getHandleCustomWindowColor()
  {
    return false;
  }

  @Override
  public String[] getParentClassNamesArray()
  {
    return getResources().getStringArray(R.array.activity_000_classes);
  }

  @Override
  protected boolean isDetailActivity()
  {
    return true;
  }

  @Override
  protected boolean isParentReachable()
  {
    return themeChecker.isTheme(this, "material");
  }

  @Override
  protected boolean isToolbarEnabled()
  {
    return true;
  }

  @Override
  public void onBackPressed()
  {
    super.onBackPressed();
  }

  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    int position = this.viewPager.getCurrentItem();
    boolean handled;
    if (position != -1)
    {
      // Group ids match those added in onCreateContextMenu: 1 is set as wallpaper and 3 is share;
      // group 2 is consumed with no action.
      switch (item.getGroupId())
      {
      case 1:
        if (this.wallpaperSupported)
          requestStoragePermission();
        break;
      case 2:
        break;
      case 3:
        if (this.shareSupported)
        {
          Intent shareIntent = createShareIntent(position);
          if (shareIntent != null)
            startActivity(shareIntent);
        }
        break;
      default:
        return super.onContextItemSelected(item);
      }
      handled = true;
    }
    else
    {
      handled = super.onContextItemSelected(item);
    }
    return handled;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setToolbarTitle(R.string.Gallery123131_activity_title);
    // A saved state overrides the default; onRestoreInstanceState reads the same key with the same
    // default.
    if (savedInstanceState != null)
      this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    else
      this.captionsShown = this.captionsByDefault;
    this.photoHelper = PhotoHelper.create(this);
    IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
    // Registered for the whole life of the activity and released in onDestroy.
    registerReceiver(this.wallpaperReceiver, filter);
    this.pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
    this.viewPager = ((PhotoViewPager)findViewById(R.id.pager));
    // 16 dp page gap converted to pixels for this screen: density 2.0 gives 32 px.
    this.viewPager.setPageMargin((int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0F, getResources().getDisplayMetrics()));
    this.viewPager.setAdapter(this.pagerAdapter);
    this.viewPager.setOnPageChangeListener(this);
    // useIntentIndex is only set at its declaration, so the launching intent's index_position
    // always picks the first page shown; a missing extra keeps page 0.
    if (this.useIntentIndex)
    {
      Bundle extras = getIntent().getExtras();
      int startIndex = -1;
      if (extras != null)
        startIndex = extras.getInt("index_position", -1);
      if (startIndex != -1)
        this.viewPager.setCurrentItem(startIndex, false);
    }
    AdManager.setupBanner(this, (LinearLayout)findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
  }

  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    menu.setHeaderTitle(R.string.photo_context_menu_title);
    if (this.wallpaperSupported)
      menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
    if (this.shareSupported)
      menu.add(3, 0, 0, R.string.photo_context_menu_share);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu)
  {
    getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);
    MenuItem shareItem;
    if (menu != null)
    {
      if (!this.captionsByDefault)
        menu.removeItem(R.id.captions);
      if (!this.wallpaperSupported)
        menu.removeItem(R.id.set_as_wallpaper);
    }
    if (this.shareSupported)
    {
      // Share is added here rather than in the menu resource.
      shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
      if (shareItem != null)
      {
        shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        if (shareItem != null)
        {
          shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
          shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }
      }
    }
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();
    unregisterReceiver(this.wallpaperReceiver);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item)
  {
    boolean handled = true;
    switch (item.getItemId())
    {
    case R.id.share:
      startActivity(createShareIntent(this.viewPager.getCurrentItem()));
      break;
    case R.id.captions:
      {
        // Only the visible page animates. The loop updates the other fragments still referenced
        // and skips cleared weak references, while fragments made later get the new state from
        // getItem.
        this.captionsShown = (!this.captionsShown);
        int current = this.viewPager.getCurrentItem();
        updateFragmentCaptions(current, this.captionsShown, true);
        for (int index = 0; index < this.pagerAdapter.getCount(); index++)
        {
          WeakReference<Fragment> reference = this.pagerAdapter.fragmentRefs.get(index);
          PhotoViewerFragment fragment = (PhotoViewerFragment)(reference != null ? reference.get() : null);
          if ((index != current) && (fragment != null))
            fragment.setCaptionsVisible(this.captionsShown, false);
        }
        break;
      }
    case R.id.set_as_wallpaper:
      requestStoragePermission();
      break;
    default:
      handled = super.onOptionsItemSelected(item);
      break;
    }
    return handled;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
  {
    // Only request code 2 is handled here; other codes go to the superclass. On a grant the
    // current page is set as wallpaper.
    switch (requestCode)
    {
    default:
      super.onRequestPermissionsResult(requestCode, permissions, grantResults);
      return;
    case 2:
    }
    // An empty result means the request was interrupted.
    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED))
    {
      int current = this.viewPager.getCurrentItem();
      setAsWallpaper(current);
    }
  }

  @Override
  protected void onRestoreInstanceState(Bundle savedInstanceState)
  {
    if (savedInstanceState != null)
      this.captionsShown = savedInstanceState.getBoolean("CaptionState", true);
    super.onRestoreInstanceState(savedInstanceState);
  }

  @Override
  protected void onResume() {
    super.onResume();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Stored under the key that onCreate and onRestoreInstanceState read.
    if (outState != null)
      outState.putBoolean("CaptionState", this.captionsShown);
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  protected void setContentView() {
    setContentView(R.layout.photo_main);
  }

  // Confirms a wallpaper change that this activity started.
  private final class WallpaperSetReceiver extends BroadcastReceiver
  {
    private WallpaperSetReceiver()
    {
    }

    @Override
    public final void onReceive(Context context, Intent intent)
    {
      // Any wallpaper change, including one made elsewhere, shows the toast while the flag is set;
      // clearing it limits this to one toast per request.
      if (Gallery123131_Content.this.wallpaperPending)
      {
        Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
        Gallery123131_Content.this.wallpaperPending = false;
      }
    }
  }

  /**
   * Pager adapter over the photo arrays. fragmentRefs maps positions to weak references of live
   * fragments, so the activity can reach them without keeping destroyed ones alive.
   */
  public final class PhotoPagerAdapter extends FragmentStatePagerAdapter
  {
    Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

    public PhotoPagerAdapter(FragmentManager manager)
    {
      super(manager);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object)
    {
      super.destroyItem(container, position, object);
      // The map entry stays, but its reference is cleared, so the captions loop sees null for
      // destroyed pages.
      WeakReference<Fragment> reference = this.fragmentRefs.get(position);
      if (reference != null)
        reference.clear();
    }

    @Override
    public final int getCount()
    {
      return Gallery123131_Content.this.getResources().getStringArray(R.array.Gallery123131_photo_files).length;
    }

    @Override
    public final Fragment getItem(int position)
    {
      Resources resources = Gallery123131_Content.this.getResources();
      PhotoViewerFragment fragment = null;
      if (resources != null)
      {
        String[] photoFiles = resources.getStringArray(R.array.Gallery123131_photo_files);
        String[] photoTitles = resources.getStringArray(R.array.Gallery123131_photo_titles);
        String[] photoCaptions = resources.getStringArray(R.array.Gallery123131_photo_captions);
        // The three arrays are indexed in parallel and must have matching lengths, since getCount
        // uses only the files array.
        if ((photoFiles != null) && (photoTitles != null) && (photoCaptions != null))
          fragment = PhotoViewerFragment.newInstance("Gallery123131/gallery_731293_649829_123131/" + photoFiles[position], photoTitles[position], photoCaptions[position], Gallery123131_Content.this.captionsShown, Gallery123131_Content.this.photoHelper);
      }
      return fragment;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position)
    {
      Object item = super.instantiateItem(container, position);
      if (item != null)
      {
        PhotoViewerFragment fragment = (PhotoViewerFragment)item;
        // Any older reference for this position is cleared before it is replaced with the fragment
        // now in use.
        WeakReference<Fragment> reference = this.fragmentRefs.get(position);
        if (reference != null)
          reference.clear();
        this.fragmentRefs.put(position, new WeakReference<Fragment>(fragment));
      }
      return item;
    }
  }
}
