/*
 * Shows a grid of square photo thumbnails read from bundled assets and offers a long-press menu to
 * set a photo as wallpaper or share it. onCreate sizes the thumbnails from the display and
 * attaches PhotoAdapter, whose holders open a detail screen on tap and build the context menu. The
 * wallpaper action first checks the external storage write permission, resuming through
 * onRequestPermissionsResult if it must ask. applyWallpaper then copies the asset into the public
 * Pictures folder, finds or inserts it in MediaStore and offers an ACTION_ATTACH_DATA chooser,
 * falling back to writing the wallpaper directly. pendingItemId carries the chosen position across
 * the permission request, and wallpaperPending links a direct wallpaper write to the receiver's
 * success toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Gallery123131 extends MivorioActivity {
	/**
	 * -1 means not loaded yet; onCreate fills it once from AdConfig.getId.
	 */
	int adConfigId = -1;
	private int lastPosition = -1;
	/**
	 * Fixed when the activity is constructed; when false, no wallpaper menu entry is added and
	 * applyWallpaper does nothing.
	 */
	private boolean wallpaperAllowed = !MarketUtils.isRestrictedMarket();
	private boolean shareEnabled = true;
	PhotoAdapter adapter;
	protected RecyclerView recyclerView;
	protected RecyclerView.LayoutManager layoutManager;
	/**
	 * Set just before a direct WallpaperManager write and cleared on IOException or after the
	 * receiver shows its toast.
	 */
	private boolean wallpaperPending = false;
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only receives broadcasts while
	 * the activity exists.
	 */
	private final BroadcastReceiver wallpaperChangeReceiver = new WallpaperReceiver();
	/**
	 * Computed in onCreate before the adapter is attached; each ThumbnailHolder reads
	 * thumbnailSize when it is constructed.
	 */
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 0 gives a vertical list and 1 a grid with GridItemDecoration; any other value falls back to
	 * the list.
	 */
	private int layoutType = 1;

	/**
	 * Wallpaper-changed broadcasts only produce a toast while this activity has a direct write
	 * pending, so changes made elsewhere show nothing.
	 */
	private final class WallpaperReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(
						context,
						R.string.wallpaper_set_successfully,
						Toast.LENGTH_LONG).show();
				// Cleared so a second broadcast for the same change does not toast again.
				wallpaperPending = false;
			}

		}
	}

	/**
	 * Saves the associated photo file to the user's gallery and returns the
	 * file Uri of the copy.
	 */
	private Uri savePhotoToGallery(int position, boolean asWallpaper) {
		// Stays null when the position has no asset, so callers get null instead of a file URI.
		Uri contentUri = null;
		String sourcePath = getPhotoAssetPath(position);
		if (sourcePath != "") {
			Uri sourceUri = Uri.parse(sourcePath);
			Uri galleryUri = null;
			if (sourceUri != null) {
				File galleryPathObj = null;
				// Determine file name and extension
				String sourceFileName = sourceUri.getLastPathSegment();
				String galleryFileName = sourceFileName;
				// The extension keeps its leading dot, so "a.png" yields ".png"; a name without one
				// gets ".jpg".
				String galleryFileExt = sourceFileName.lastIndexOf(".") < 0 ? ".jpg"
						: sourceFileName.substring(sourceFileName.lastIndexOf("."));
				String galleryFolder = "Mobile Legends Wallpaper";
				// Wallpaper copies all share the base name "wallpaper" with the source extension;
				// uniqueFilePath numbers repeats as wallpaper.png, wallpaper1.png and so on.
				if (asWallpaper) {
					galleryFileName = "wallpaper";
					if (sourceFileName == null || "".equals(sourceFileName)) {
						galleryFileExt = ".jpg";
					}
				} else if (sourceFileName == null || "".equals(sourceFileName)) {
					galleryFileName = "image";
					galleryFileExt = ".jpg";
				}
				// Determine storage path - by default use Pictures
				File extStorage = null;
				// FROYO and later use the public Pictures directory; older releases build the same
				// Pictures path by hand under the storage root, and both add the gallery
				// subfolder.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					extStorage = new File(
							Environment
									.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + galleryFolder);
				} else {
					extStorage = new File(Environment
							.getExternalStorageDirectory()
							+ File.separator
							+ "Pictures"
							+ File.separator + galleryFolder);
				}
				// Create gallery folder if it doesn't exist
				if (!extStorage.exists()) {
					// If the folder can't be created, opening the output file later throws an
					// IOException, which the catch below handles.
					extStorage.mkdirs();
				}
				// Generate unique file name and path
				String extStorageFullPath = extStorage.getAbsolutePath();
				if (extStorageFullPath != null) {
					extStorageFullPath = uniqueFilePath(extStorageFullPath,
							galleryFileName, galleryFileExt);
				}
				if (extStorageFullPath != null) {
					galleryUri = Uri.parse(extStorageFullPath);
					if (galleryUri != null) {
						galleryPathObj = new File(galleryUri.getPath());
					}
				}
				if (galleryPathObj != null) {
					try {
						// The asset is opened as a descriptor by the same relative asset path; any
						// failure to open or copy lands in the catch below.
						AssetFileDescriptor sourceAsset = getResources()
								.getAssets().openFd(sourcePath);
						copyAssetToFile(sourceAsset, galleryPathObj);
						// The media scanner broadcast makes the new file visible to gallery apps
						// and MediaStore.
						sendBroadcast(new Intent(
								Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
								galleryUri));
					} catch (IOException e) {
					    e.printStackTrace();
					    // Removes a partly written copy, so a failed copy leaves no file behind.
					    galleryPathObj.delete();
					    Toast.makeText(this, R.string.failed_to_set_wallpaper,
					    		Toast.LENGTH_LONG).show();
					}
				}
				// This is returned even when the copy threw, and a failed copy is deleted.
				// applyWallpaper checks photoFile.exists() before inserting it into MediaStore.
				contentUri = galleryUri;
			}
		}
		return contentUri;
	}

	/**
	 * Returns the asset path for the photo at the specified position
	 * 
	 * @param position
	 *            Index position of photo
	 * @return String containing a path within the asset path. Empty means no
	 *         such photo file.
	 */
	private String getPhotoAssetPath(int position) {
		// Full-size photos come from the photo_files array, while PhotoAdapter lists thumbnails
		// from photo_index_files; positions in the two arrays are expected to line up.
		Resources res = getResources();
		String photosBasePath = "Gallery123131/gallery_731293_649829_123131/";
		String[] photoFiles = res
				.getStringArray(R.array.Gallery123131_photo_files);
		// The position indexes the array directly, so a value outside it throws
		// ArrayIndexOutOfBoundsException; an empty entry means no photo and yields "".
		if (!"".equals(photoFiles[position])) {
			return photosBasePath + photoFiles[position];
		} else {
			return "";
		}

	}

	private static String uniqueFilePath(String storagePathFull,
			String fileName, String fileExt) {
		String currentFileName = fileName + fileExt;
		int duplicateCount = 0;
		// Probes names until one is free; with "wallpaper" and ".png", if wallpaper.png and
		// wallpaper1.png exist, the loop stops at wallpaper2.png.
		while ((new File(storagePathFull, currentFileName)).exists()) {
			duplicateCount += 1;
			currentFileName = fileName + duplicateCount + fileExt;
		}
		return "file://" + storagePathFull + File.separator + currentFileName;
	}

	private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor,
			File destination) throws IOException {
		BufferedOutputStream out = null;
		BufferedInputStream in = null;
		boolean copied = false;
		try {
			// Copies in 8192-byte chunks until read returns -1 at the end of the asset.
			final byte[] buf = new byte[8192];
			in = new BufferedInputStream(assetFileDescriptor.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(destination));
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
			// Set only after the whole loop finishes, so the finally block can tell a complete
			// copy from a failed one.
			copied = true;
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Streams are only cleaned up here when the copy failed
			if (!copied) {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException e) {
					e.printStackTrace();
					throw e;
				}
			}
		}
		// On success both streams are closed here; closing the buffered output flushes its last
		// bytes to the file, so without it the copy could be truncated.
		try {
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		}
	}

	private void applyWallpaper(int position) {
		if (wallpaperAllowed) {
			// GINGERBREAD and later, or a forced fallback, take the save-and-chooser path; older
			// releases write the wallpaper directly from the asset below.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD
					|| FallbackHelper.isForced()) {
				if (wallpaperAllowed) {
					String sourcePath = getPhotoAssetPath(position);
					if (sourcePath != "") {
						// wallpaperAllowed is true at this point, so the copy is saved under the
						// "wallpaper" base name.
						Uri contentUri = savePhotoToGallery(position,
								wallpaperAllowed);

						// Prepare intent to launch wallpaper setting dialog
						Uri photoUri = null;
						File photoFile = new File(contentUri.getPath());
						String absolutePath = photoFile.getAbsolutePath();

						// Try to find the photo in MediaStore
						String[] projection = { MediaStore.Images.Media._ID };
						// Looks up an existing MediaStore row whose DATA column equals the copy's
						// absolute path, so a scanned file is reused instead of inserted again.
						String selection = MediaStore.Images.Media.DATA + "=? ";
						String[] selectionArgs = new String[] { absolutePath };

						Cursor cursor = getContentResolver().query(
								MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
								projection, selection, selectionArgs, null);
						if (cursor != null && cursor.moveToFirst()) {
							int photoIdIndex = cursor
									.getColumnIndex(MediaStore.Images.Media._ID);
							// The row id is appended to the external images URI, giving a content
							// URI other apps can open.
							int photoId = cursor.getInt(photoIdIndex);
							photoUri = Uri
									.withAppendedPath(
											MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
											String.valueOf(photoId));
						} else {
							// A copy that failed was deleted, so nothing is inserted, photoUri
							// stays null and no chooser is shown.
							if (photoFile.exists()) {
								ContentValues values = new ContentValues();
								values.put(MediaStore.Images.Media.DATA,
										absolutePath);
								photoUri = getContentResolver().insert(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										values);
							}
						}
						if (cursor != null) {
							cursor.close();
						}
						// If we have an Uri open the app chooser to show
						// set wallpaper screen
						if (photoUri != null) {
							final String WALLPAPER_MIME_TYPE = "image/*";
							// ACTION_ATTACH_DATA with an image type lets the user pick an app to
							// set the image, typically as wallpaper; the "mimeType" extra repeats
							// the type for receivers that read it.
							final Intent doWallpaperIntent = new Intent(
									Intent.ACTION_ATTACH_DATA);
							doWallpaperIntent.setDataAndType(photoUri,
									WALLPAPER_MIME_TYPE);
							doWallpaperIntent
									.putExtra("mimeType",
											WALLPAPER_MIME_TYPE);
							Intent chooser = Intent.createChooser(
									doWallpaperIntent,
									getString(R.string.set_as_chooser_title));
							// NEW_TASK lets the chooser start as its own task.
							chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							
							try {
							    startActivity(chooser);
							} catch (ActivityNotFoundException e) {
								// When no app handles the chooser, FallbackHelper is tried first
								// if available; otherwise the asset stream goes straight to
								// WallpaperManager.
								if (FallbackHelper.isAvailable()) {
									FallbackHelper.apply(this);
								} else {
									// If we can't launch the system's wallpaper
									// setting app, then just do it programmatically
								    try {
							            if (sourcePath != "") {
                                            try {
                                                // Set before setStream so the wallpaper-changed
                                                // broadcast that follows finds it true and shows the
                                                // success toast.
                                                wallpaperPending = true;
                                                InputStream wallpaperInput = getResources()
                                                        .getAssets().open(
                                                                sourcePath);
                                                WallpaperManager.getInstance(
                                                        this).setStream(
                                                        wallpaperInput);
                                                wallpaperInput.close();
                                            } catch (IOException e2) {
                                                wallpaperPending = false;
                                                Toast.makeText(
                                                        this,
                                                        R.string.failed_to_set_wallpaper,
                                                        Toast.LENGTH_LONG)
                                                        .show();
                                            }
                                        }
							        } catch (NullPointerException e3) {
							            
							        }
								}
							} 
						}
					}
				}
			} else {
				// Older releases write straight from the asset; nothing is copied to the gallery.
				String sourcePath = getPhotoAssetPath(position);
				if (sourcePath != "") {
					try {
						wallpaperPending = true;
						InputStream wallpaperInput = getResources().getAssets()
								.open(sourcePath);
						WallpaperManager.getInstance(this).setStream(
								wallpaperInput);
						wallpaperInput.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper,
								Toast.LENGTH_LONG).show();
					}
				}
			}
		}

	}

	@Override
	public String[] getParentClassNamesArray() {
		// Parent activity class names come from a string array resource.
		return getResources().getStringArray(
				R.array.activity_000_classes);
	}

	@Override
	protected void setContentView() {

		setContentView(R.layout.photo_index_main);
	}

	private static MivorioActivity.ThemeChecker themeChecker = new MivorioActivity.ThemeChecker();

	@Override
	protected boolean isParentReachable() {
		// Only reachable when ThemeChecker reports the "material" theme.
		return themeChecker.isTheme(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery123131_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	int permissionRequestCode;
	private int pendingItemId;

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		Intent shareIntent;
		// The item id is the adapter position set in onCreateContextMenu, and the group id selects
		// the action: 1 wallpaper, 3 share.
		final int itemId = item.getItemId();
		// getAdapterPosition returns -1 for a holder with no position, so such items go to the
		// base class.
		if (itemId == -1) {
			return super.onContextItemSelected(item);
		}

		switch (item.getGroupId()) {
		case 1:
			if (wallpaperAllowed) {
				// Code and position are saved before asking so onRequestPermissionsResult can
				// resume with the same photo.
				permissionRequestCode = 2;
				pendingItemId = itemId;
				if (ContextCompat.checkSelfPermission(this,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// When a rationale is due, a dialog explains it first and only its OK button
					// requests the permission; cancel ends the action.
					if (ActivityCompat
							.shouldShowRequestPermissionRationale(this,
									Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
						String dialogMessage = getString(R.string.file_save_permission_request);
						DialogInterface.OnClickListener permissionDialogActionListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int option) {
								switch (option) {
								case DialogInterface.BUTTON_POSITIVE:
									ActivityCompat
											.requestPermissions(
													Gallery123131.this,
													new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
													permissionRequestCode);
									break;
								default:
									break;
								}
							}
						};
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						AlertDialog dialog = builder
								.setMessage(dialogMessage)
								.setPositiveButton(android.R.string.ok,
										permissionDialogActionListener)
								.setNegativeButton(android.R.string.cancel, permissionDialogActionListener).create();
						dialog.show();
					} else {
						// The literal 2 equals permissionRequestCode and matches case 2 in
						// onRequestPermissionsResult.
						ActivityCompat
								.requestPermissions(
										this,
										new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
										2);
					}
				} else {
					// Permission already held, so the wallpaper is applied at once.
					applyWallpaper(pendingItemId);
				}
			}
			break;
		case 2:
			break;
		case 3:
			if (shareEnabled) {
				if (shareEnabled) {
					// The shared stream is a content URI from the app's file asset provider with
					// the asset path appended; the type is declared as image/jpeg.
					shareIntent = new Intent(Intent.ACTION_SEND);
					shareIntent.setType("image/jpeg");
					String sourcePath = getPhotoAssetPath(itemId);
					if (sourcePath != "") {
						Uri contentUri = Uri.parse("content://"
								+ "com.mivorio.dev649829.app731293.provider.FileAssetProvider/"
								+ sourcePath);
						shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
						shareIntent = Intent
								.createChooser(
										shareIntent,
										getString(R.string.share_using));
					} else {
						shareIntent = null;
					}
				} else {
					shareIntent = null;
				}
				if (shareIntent != null) {
					startActivity(shareIntent);
				}
			}
			break;
		default:
			return super.onContextItemSelected(item);
		}
		// Groups 1, 2 and 3 count as handled, even when their action was skipped.
		return true;
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(wallpaperChangeReceiver, filter);

		if (adConfigId == -1) {
			adConfigId = AdConfig.getId(this);
		}

		// Setup toolbar & title
		setToolbarTitle(R.string.Gallery123131_activity_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler);
		if (recyclerView != null) {

			Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
					.getDefaultDisplay();
			// The base size is a third of the shorter side, and columns round up so whole cells
			// fill the width: 1000x1920 gives 333, 1000/333 = 3 below 3.003, so 4 columns of 250.
			thumbnailSize = Math.min(display.getWidth() / 3,
					display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
			// The double comparison detects a remainder; for 1080x1920, 1080/360 is exactly 3, so
			// 3 columns of 360 are kept.
			if (columnCount < (double) display.getWidth() / thumbnailSize) {
				columnCount += 1;
			}
			thumbnailSize = display.getWidth() / columnCount;

			recyclerView.setHasFixedSize(true);
			switch (layoutType) {
			case 0:
				layoutManager = new LinearLayoutManager(this);
				break;
			case 1:
				layoutManager = new GridLayoutManager(this, columnCount);
				break;
			default:
				layoutManager = new LinearLayoutManager(this);
				break;
			}
			recyclerView.setLayoutManager(layoutManager);
			adapter = new PhotoAdapter(this);

			// Spacing decoration applies to the grid layout only.
			if (layoutType == 1) {
				recyclerView.addItemDecoration(new GridItemDecoration(this));
			}
			recyclerView.setAdapter(adapter);
		}

		AdManager.setupBanner(this,
				(LinearLayout) findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Resumes with the position saved in onContextItemSelected; a denial does nothing.
				applyWallpaper(pendingItemId);
			}
			return;
		}

		default:
			super.onRequestPermissionsResult(requestCode, permissions,
					grantResults);
		}
	}

	public final class PhotoAdapter
			extends
				RecyclerView.Adapter<PhotoAdapter.ThumbnailHolder> {
		private Context context;
		private final LayoutInflater inflater;
		int photoFilesArrayId = R.array.Gallery123131_photo_index_files;
		Resources resources = getResources();
		/**
		 * Field initializers run on construction and use the enclosing activity's resources; the
		 * array's length is the item count.
		 */
		String[] photoFiles = resources.getStringArray(photoFilesArrayId);

		private PhotoHelper imageLoader = null;

		public PhotoAdapter(Context context) {
			this.context = context;
			this.inflater = LayoutInflater.from(context);
			// One PhotoHelper per adapter serves every thumbnail load.
			imageLoader = PhotoHelper.create(context);
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(PhotoAdapter.ThumbnailHolder holder,
				int position) {
			if (holder != null && holder.thumbnail != null) {
				// Builds the same asset prefix as getPhotoAssetPath, but from the thumbnail array.
				String sourceUrl = "Gallery123131/gallery_731293_649829_123131/"
						+ photoFiles[position];
				final AsyncDrawable asyncDrawable = new AsyncDrawable(
						holder.thumbnail, sourceUrl);
				// The tag records which URL this view is waiting for. It is cleared when
				// load returns a drawable at once.
				holder.thumbnail.setTag(sourceUrl);
				// A non-null result is shown immediately; on null, the image is left to
				// asyncDrawable, built for this view and URL.
				BitmapDrawable imageDrawable = imageLoader.load(sourceUrl,
						asyncDrawable);
				if (imageDrawable != null) {
					holder.thumbnail.setImageDrawable(imageDrawable);
					holder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public ThumbnailHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			View itemView = LayoutInflater.from(viewGroup.getContext())
					.inflate(R.layout.index_grid_entry, viewGroup, false);
			return new ThumbnailHolder(itemView);
		}

		public final class ThumbnailHolder extends RecyclerView.ViewHolder
				implements
					View.OnClickListener,
					View.OnCreateContextMenuListener {
			ImageView thumbnail = null;

			public ThumbnailHolder(View itemView) {
				super(itemView);
				itemView.setOnClickListener(this);
				// The context menu listener is attached only when at least one of its two actions
				// is enabled.
				if (wallpaperAllowed || shareEnabled) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					// Every thumbnail is a square of the size computed in onCreate, so the grid
					// columns fill the screen width.
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(
							thumbnailSize, thumbnailSize));
				}
			}

			@Override
			public void onClick(View v) {
				// Handle click of item here
				int position=this.getAdapterPosition();
				try {
					// The detail activity is resolved by class name; if it can't be found the
					// exception is swallowed and the tap does nothing.
					Class c=Class.forName("com.mivorio.dev649829.app731293.Gallery123131_Content");
					Intent i = new Intent(Gallery123131.this, c);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					// CLEAR_TOP reuses an existing detail screen in the task, and "index_position"
					// tells it which photo to show.
					i.putExtra("index_position", position);
					ActivityLauncher.launch(Gallery123131.this, i);
				} catch (ClassNotFoundException ex) {
				}					
			}

			@Override
			public void onCreateContextMenu(ContextMenu menu, View v,
					ContextMenu.ContextMenuInfo menuInfo) {
				int position = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				// Group ids 1 and 3 must match the cases in onContextItemSelected, and the item id
				// carries the adapter position.
				if (wallpaperAllowed) {
					menu.add(1, position, 0,
							R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0,
							R.string.photo_context_menu_share);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
	    super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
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
	public void onDestroy() {
		super.onDestroy();
		// Balances the registration made in onCreate.
		unregisterReceiver(wallpaperChangeReceiver);
	}
}
