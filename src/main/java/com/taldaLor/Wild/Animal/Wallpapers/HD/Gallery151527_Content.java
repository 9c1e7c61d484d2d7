/*
 * Shows a swipeable gallery of photos bundled as assets, one fragment per page, with menu and
 * context-menu actions to toggle captions, share the current photo and set it as wallpaper. The
 * pager adapter builds each page from three parallel string-array resources and keeps weak
 * references to live pages, so a caption toggle also reaches pages already built beside the
 * current one. Setting a wallpaper first checks the storage-write permission. It then either
 * streams the asset straight into WallpaperManager, or copies it to the public Pictures folder,
 * registers it with the media store and offers a "set as" chooser. The wallpaperPending flag links
 * a direct set call to the receiver that shows a success toast on the system's wallpaper-changed
 * broadcast.
 */
package com.taldaLor.Wild.Animal.Wallpapers.HD;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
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
import android.support.v7.app.AlertDialog;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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

public class Gallery151527_Content extends AndromoActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it only listens while the activity
	 * exists.
	 */
	private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperSetReceiver();

	PhotoViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	int pendingPosition = -1;
	/**
	 * restorePosition makes onCreate jump to the page given by the index_position extra;
	 * wallpaperPending is raised just before a direct WallpaperManager.setStream and lowered on
	 * failure or by the receiver after its toast.
	 */
	private boolean restorePosition = true, wallpaperPending = false;
	/**
	 * Computed once per instance; it removes the wallpaper menu item, skips the wallpaper context
	 * item and short-circuits setWallpaperAt.
	 */
	private boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
	private boolean shareEnabled = true;
	/**
	 * With captionsAllowed false the captions menu item is removed and captionsShown starts false,
	 * unless a saved state restores it.
	 */
	private boolean captionsAllowed = false, captionsShown = captionsAllowed;
	/**
	 * Set to 2 before any request; onRequestPermissionsResult matches the literal 2, so the two
	 * must stay equal.
	 */
	private int permissionRequestCode;
	private AdManager adManager = null;
	/**
	 * Static, so every instance of this activity shares one helper.
	 */
	private static AndromoActivity.ParentNavigationHelper parentHelper = new AndromoActivity.ParentNavigationHelper();

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	protected int getDetailOverridesResId() {
		// Only the two unpinned styles are swapped for their pinned counterparts, e.g.
		// DetailOverrides_UnpinnedNoImage becomes DetailOverrides_PinnedNoImage; any other style
		// id is returned unchanged.
		final int resId = super.getDetailOverridesResId();
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;
		}
		return resId;
	}

	@Override
	public final void onPageScrollStateChanged(final int state) {
	}

	@Override
	public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
		// While dragging, the current page and the one after it are both partly visible, so both
		// get the caption state; updateCaptionState ignores position + 1 past the last page.
		updateCaptionState(position, captionsShown, false);
		updateCaptionState(position + 1, captionsShown, false);
	}

	@Override
	public final void onPageSelected(final int position) {
		viewPager.activePage = null;
		updateCaptionState(position, captionsShown, false);
	}

	// Applies the caption visibility to the page at the given position, if it is in range.
	private void updateCaptionState(final int position, final boolean visible, final boolean immediate) {
		if (position >= 0 && position < pagerAdapter.getCount()) {
			// FragmentStatePagerAdapter.instantiateItem returns the fragment already attached for
			// this position or builds one through getItem, and the override below records it in
			// fragmentRefs.
			final PhotoViewerFragment pageFragment = (PhotoViewerFragment) pagerAdapter.instantiateItem(
					viewPager, position);
			if (pageFragment != null)
				pageFragment.setCaptionsVisible(visible, immediate);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();

	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_main);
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
	public boolean onCreateOptionsMenu(final Menu menu) {
		// The captions and wallpaper items come from the XML menu and are removed here; share is
		// added in code instead.
		getMenuInflater().inflate(R.menu.photo_viewer_options_menu, menu);

		// hide the captions and wallpaper options when they are not supported
		if (menu != null) {
			if (!captionsAllowed)
				menu.removeItem(R.id.captions);
			if (!wallpaperEnabled)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		// display a share button if the photo set supports sharing
		if (shareEnabled) {
			// Group 0 with id R.id.share, so onOptionsItemSelected handles it by item id.
			final MenuItem item = menu.add(0, R.id.share, 0, R.string.options_menu_share);
			if (item != null) {
				item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				if (item != null) {
					item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
					item.setIcon(R.drawable.ic_share_black_24dp);
				}
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		boolean handled = true;

		switch (item.getItemId()) {
			case R.id.share: {
				startActivity(createShareIntent(viewPager.getCurrentItem()));
				break;
			}
			case R.id.captions: {
				// The current page is updated with immediate set to true; other pages reachable
				// through fragmentRefs get the new state with immediate set to false.
				captionsShown = !captionsShown;
				final int currentPosition = viewPager.getCurrentItem();
				updateCaptionState(currentPosition, captionsShown, true);
				// Positions never instantiated have no map entry, and destroyed ones hold a
				// cleared reference; both give a null fragment and are skipped.
				for (int i = 0; i < pagerAdapter.getCount(); i++) {
					final WeakReference<Fragment> fragmentReference = pagerAdapter.fragmentRefs
							.get(i);
					final PhotoViewerFragment fragment;
					if (fragmentReference != null) {
						fragment = (PhotoViewerFragment) fragmentReference.get();
					} else {
						fragment = null;
					}
					if (i != currentPosition && fragment != null) {
						fragment.setCaptionsVisible(captionsShown, false);
					}
				}
				break;
			}
			case R.id.set_as_wallpaper: {
				checkPermissionAndSetWallpaper();
				break;
			}
			default: {
				handled = super.onOptionsItemSelected(item);
				break;
			}
		}

		return handled;
	}

	@Override
	public void onCreateContextMenu(final ContextMenu menu, final View v, final ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// Each action is identified by its group id (1 wallpaper, 3 share) while every item id is
		// 0, which is why onContextItemSelected switches on getGroupId.
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		if (wallpaperEnabled)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);
		if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(final MenuItem item) {
		boolean handled = true;
		final int position = viewPager.getCurrentItem();

		// A position of -1 falls through to the superclass, as does any group not handled below.
		if (position != -1) {
			switch (item.getGroupId()) {
				case 1: {
					if (wallpaperEnabled) {
						checkPermissionAndSetWallpaper();
					}
					break;
				}
				case 2: {

					break;
				}
				case 3: {
					if (shareEnabled) {
						final Intent shareIntent = createShareIntent(position);
						if (shareIntent != null) {
							startActivity(shareIntent);
						}
					}
					break;
				}

				default: {
					handled = super.onContextItemSelected(item);
					break;
				}
			}
		} else {
			handled = super.onContextItemSelected(item);
		}

		return handled;
	}


	@Override
	protected void onRestoreInstanceState(final Bundle savedInstanceState) {
		if (savedInstanceState != null) {
			// A missing key defaults to true; onCreate reads the same key with the same default.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		}

		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	public void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);

		if (outState != null) {
			outState.putBoolean("CaptionState", captionsShown);
		}
	}

	/**
	 * Pages are created lazily by FragmentStatePagerAdapter; the adapter adds a
	 * position-to-fragment map so the activity can reach live pages outside the pager's API.
	 */
	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Keyed by page position; weak references keep destroyed fragments from being held here,
		 * and a destroyed entry stays in the map with its referent cleared.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<Integer, WeakReference<Fragment>>();

		public PhotoPagerAdapter(final FragmentManager fm) {
			super(fm);
		}

		@Override
		public final Fragment getItem(final int position) {

			// The three arrays are read again on every call and indexed by the same position, so
			// titles and captions need at least as many entries as files, which sets getCount.
			final Resources res = getResources();
			Fragment fragment = null;

			if (res != null) {
				final String[] files = res
						.getStringArray(R.array.Gallery151527_photo_files);
				final String[] titles = res
						.getStringArray(R.array.Gallery151527_photo_titles);
				final String[] captions = res
						.getStringArray(R.array.Gallery151527_photo_captions);

				if (files != null && titles != null && captions != null) {
					final String assetFile = "Gallery151527/gallery_797554_333925_151527/" + files[position];
					final String title = titles[position];
					final String caption = captions[position];
					// Passes the current captionsShown so a page built after a toggle matches the
					// pages already shown.
					fragment = PhotoViewerFragment.newInstance(assetFile, title, caption, captionsShown, adManager);
				}
			}

			return fragment;
		}

		@Override
		public final Object instantiateItem(final ViewGroup container, final int position) {
			final Object instance = super.instantiateItem(container, position);
			if (instance != null) {
				final PhotoViewerFragment pageFragment = (PhotoViewerFragment) instance;
				// Any earlier reference for this position is cleared before being replaced, so
				// each position maps to the latest fragment.
				final WeakReference<Fragment> fragmentReference = fragmentRefs.get(position);
				if (fragmentReference != null) {
					fragmentReference.clear();
				}
				fragmentRefs.put(position, new WeakReference<Fragment>(pageFragment));
			}
			return instance;
		}

		@Override
		public final void destroyItem(final ViewGroup container, final int position, final Object object) {
			super.destroyItem(container, position, object);

			final WeakReference<Fragment> fragmentReference = fragmentRefs.get(position);
			if (fragmentReference != null) {
				fragmentReference.clear();
			}
		}

		@Override
		public final int getCount() {
			final Resources res = getResources();
			// The page count is the length of the files array, e.g. 20 entries give pages 0 to 19.
			return res.getStringArray(R.array.Gallery151527_photo_files).length;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Gallery151527_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo";
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setToolbarTitle(R.string.Gallery151527_activity_title);

		if (savedInstanceState != null) {
			// A recreated activity keeps its caption toggle; a fresh start uses captionsAllowed,
			// which is false.
			captionsShown = savedInstanceState.getBoolean("CaptionState", true);
		} else {
			captionsShown = captionsAllowed;
		}

		adManager = AdManager.getInstance(this);

		// register a receiver for when wallpaper change has been accomplished
		final IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		registerReceiver(wallpaperChangedReceiver, filter);

		// prepare the pager view
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager = findViewById(R.id.pager);
		// 16 dp converted to pixels for the current screen, e.g. a density of 2.0 gives a 32 px
		// margin between pages.
		final int pageMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);

		if (restorePosition) {
			int position = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null) {
				position = extras.getInt("index_position", -1);
			}
			// -1 means the extra was missing, leaving the pager on page 0; false jumps without a
			// scroll animation.
			if (position != -1) {
				viewPager.setCurrentItem(position, false);
			}
		}

		AdBannerHelper.loadBanner(this, findViewById(R.id.contentAdLayout), AdSettings.Placement.CONTENT);

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		unregisterReceiver(wallpaperChangedReceiver);
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		return parentHelper.canNavigateUp(this, "material");
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	private Uri copyPhotoToStorage(final int position, final boolean isWallpaperImage) {
		final String photo = getPhotoAssetPath(position);

		if (photo != "") {
			Uri uri = Uri.parse(photo);

			if (uri != null) {
				String filename = uri.getLastPathSegment();

				// The extension keeps its dot, e.g. "lion.png" gives ".png", which a wallpaper
				// copy then turns into "wallpaper.png".
				String extension = filename.substring(filename.lastIndexOf("."));
				if (isWallpaperImage) {
					if (filename != null && !"".equals(filename)) {
						extension = filename.substring(filename.lastIndexOf("."));
						filename = "wallpaper";
					} else {
						filename = "wallpaper";
						extension = ".jpg";
					}
				} else {
					if (filename != null && !"".equals(filename)) {
					} else {
						filename = "image";
						extension = ".jpg";
					}
				}

				File pictureFolder;
				// From API 8 the platform's public Pictures directory is used; older builds
				// assemble the same location under external storage by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					pictureFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Wild Animal Wallpapers HD");
				} else {
					pictureFolder = new File(
							String.valueOf(Environment.getExternalStorageDirectory()) + File.separator + "Pictures" + File.separator + "Wild Animal Wallpapers HD");
				}
				// mkdirs also creates any missing parent folders; its result is not checked.
				if (!pictureFolder.exists())
					pictureFolder.mkdirs();
				File file = null;

				String imagepath = pictureFolder.getAbsolutePath();
				Uri imageUri = null;
				if (imagepath != null) {
					imagepath = uniqueFilePath(imagepath, filename, extension);
				}
				if (imagepath != null) {
					imageUri = Uri.parse(imagepath);

					if (imageUri != null) {
						file = new File(imageUri.getPath());
					}
				}

				if (file != null) {
					try {
						AssetFileDescriptor afd = getResources()
								.getAssets().openFd(photo);
						copyStream(afd, file);

						// The scan request lets the media store index the copy, which the
						// MediaStore lookup in setWallpaperAt depends on.
						sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageUri));
					} catch (IOException e) {
						e.printStackTrace();
						// A partial copy is removed so the caller finds no file to offer.
						file.delete();
					}

				}
				return imageUri;

			}
		}
		return null;
	}

	private static String uniqueFilePath(final String folderPath, final String filename, final String extension) {
		// Find the first unused path of the form base + n + ext
		String filepath = filename + extension;
		File file = new File(folderPath, filepath);
		int n = 0;

		while (file.exists()) {
			n++;
			filepath = filename + n + extension;
			file = new File(folderPath, filepath);
		}

		return "file://" + folderPath + File.separator + filepath;
	}

	/**
	 * With write-storage permission already granted, the current page is set at once. Otherwise
	 * permission is requested, behind a rationale dialog when the platform asks for one. A grant
	 * arrives in onRequestPermissionsResult under code 2, which sets the page current at that
	 * moment; Cancel in the dialog does nothing.
	 */
	private void checkPermissionAndSetWallpaper() {

		permissionRequestCode = 2;

		int permission = ContextCompat.checkSelfPermission(this,
				Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permission != PackageManager.PERMISSION_GRANTED) {

			if (ActivityCompat.shouldShowRequestPermissionRationale(this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

				String message = getString(R.string.file_save_permission_request);

				DialogInterface.OnClickListener clickListener = new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						switch (i) {
							case DialogInterface.BUTTON_POSITIVE:
								ActivityCompat.requestPermissions(Gallery151527_Content.this,
										new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
										permissionRequestCode);

								break;
							case DialogInterface.BUTTON_NEGATIVE:

								break;
						}
					}
				};

				AlertDialog.Builder dialog = new AlertDialog.Builder(this);
				dialog.setMessage(message)
						.setPositiveButton(android.R.string.ok, clickListener)
						.setNegativeButton(android.R.string.cancel, clickListener);

				dialog.create().show();

			} else {
				// Uses the literal 2, the same code stored in permissionRequestCode and matched in
				// onRequestPermissionsResult.
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2);

			}

		} else {
			setWallpaperAt(viewPager.getCurrentItem());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

		switch (requestCode) {
			case 2: {

				// An empty result array, as delivered for an interrupted request, is treated like
				// a denial.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					setWallpaperAt(viewPager.getCurrentItem());

				}
				return;
			}
			default:
				super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * Copies the asset in 8 KB chunks and closes both streams in finally, input first. A failure
	 * while closing is rethrown, and per Java semantics it then replaces any exception thrown
	 * during the copy.
	 */
	private static void copyStream(final AssetFileDescriptor assetFileDescriptor, final File file) throws IOException {
		BufferedOutputStream toStream = null;
		InputStream fromStream = null;

		try {

			byte[] buffer = new byte[8192];

			fromStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
			toStream = new BufferedOutputStream(new FileOutputStream(file));

			int byteCount;
			// read returns -1 at the end, and a short read writes only the byteCount bytes it
			// filled.
			while ((byteCount = fromStream.read(buffer)) != -1) {
				toStream.write(buffer, 0, byteCount);

			}
		} catch (final IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (fromStream != null) {
					fromStream.close();
				}
				if (toStream != null) {
					toStream.close();
				}
			} catch (final IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	/**
	 * Below API 9 without set-as chooser support, the asset is streamed directly into
	 * WallpaperManager. Otherwise the photo is copied to storage, given a MediaStore content Uri
	 * and offered through an ACTION_ATTACH_DATA chooser. If no activity handles that chooser,
	 * WallpaperFallback or a direct stream is used.
	 */
	private void setWallpaperAt(final int position) {
		if (wallpaperEnabled) {
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperFallback.supportsSetAsChooser()) {
				final String photo = getPhotoAssetPath(position);
				if (photo != "") {
					try {
						// Raised before setStream so the wallpaper-changed receiver shows its
						// toast; the IOException path lowers it again and shows a failure toast.
						wallpaperPending = true;
						InputStream fromStream = getResources().getAssets().open(photo);
						WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
						try {
							wallpaperManager.setStream(fromStream);
						} finally {
							// The asset stream is closed even when setStream throws.
							fromStream.close();
						}
						getActivityTitleForAnalytics();

					} catch (final IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();

					}
				}
			} else {
				if (wallpaperEnabled) {
					final String photo = getPhotoAssetPath(position);
					if (photo != "") {
						// wallpaperEnabled is true on this path, so the copy is named "wallpaper"
						// plus the asset's extension.
						final Uri fileUri = copyPhotoToStorage(position, wallpaperEnabled);
						final File photofile = new File(fileUri.getPath());
						final String filePath = photofile.getAbsolutePath();
						final ContentResolver cr = this.getContentResolver();
						// Looks for an existing media row whose DATA column equals the copy's
						// absolute path and reuses its id, e.g. id 42 gives
						// EXTERNAL_CONTENT_URI/42. With no row, a new one is inserted only if the
						// file exists.
						final Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{
								MediaStore.Images.ImageColumns._ID
						}, MediaStore.Images.ImageColumns.DATA + "=? ", new String[]{
								filePath
						}, null);
						Uri uri = null;
						if (cursor != null && cursor.moveToFirst()) {
							final int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
							uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
						} else if (photofile.exists()) {
							final ContentValues values = new ContentValues();
							values.put(MediaStore.Images.ImageColumns.DATA, filePath);
							uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

						}
						if (cursor != null) {
							cursor.close();
						}
						if (uri != null) {
							// ACTION_ATTACH_DATA with an image type and read/write grants lets the
							// chosen app open the media-store image.
							final Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

							intent.setDataAndType(uri, "image/*");
							intent.putExtra("mimeType", "image/*");
							intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							final Intent chooserIntent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
							// Starts the chooser in a new task.
							chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							getActivityTitleForAnalytics();

							try {
								startActivity(chooserIntent);
							} catch (final ActivityNotFoundException e) {

								// The fallback handler takes precedence; without one, the asset is
								// streamed into WallpaperManager as on the old-platform path.
								if (WallpaperFallback.hasFallbackHandler()) {
									WallpaperFallback.showFallback(Gallery151527_Content.this);
								} else {
									try {
										if (photo != "") {
											try {
												wallpaperPending = true;
												InputStream fromStream = getResources()
														.getAssets().open(photo);
												WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
												try {
													wallpaperManager.setStream(fromStream);
												} finally {
													fromStream.close();
												}
												getActivityTitleForAnalytics();

											} catch (final IOException e1) {
												wallpaperPending = false;
												Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
											}
										}
									} catch (NullPointerException npe) {
									}
								}


							}
						}
					}
				}

			}
		}
	}

	/**
	 * Builds the asset-relative path for a page, or returns "" when the position is out of range
	 * or its file entry is blank. For example, files[3] = "x.jpg" gives
	 * "Gallery151527/gallery_797554_333925_151527/x.jpg".
	 */
	private String getPhotoAssetPath(int position) {

		String[] files = getResources().getStringArray(R.array.Gallery151527_photo_files);
		String photo = "";

		if (position >= 0 && position < files.length && !"".equals(files[position])) {
			photo = "Gallery151527/gallery_797554_333925_151527/" + files[position];
		}

		return photo;
	}

	/**
	 * Wraps an ACTION_SEND intent in a "share using" chooser. The stream extra is a content Uri
	 * formed by appending the asset path to the FileAssetProvider authority. It returns null when
	 * sharing is off or the page has no asset.
	 */
	private Intent createShareIntent(final int position) {
		Intent shareIntent = null;

		if (shareEnabled) {
			Intent sendIntent = null;
			if (shareEnabled) {
				sendIntent = new Intent(Intent.ACTION_SEND);
				sendIntent.setType("image/jpeg");

				final String photo = getPhotoAssetPath(position);

				if (photo != "") {

					sendIntent.putExtra(Intent.EXTRA_STREAM,
							Uri.parse("content://com.taldaLor.Wild.Animal.Wallpapers.HD.provider.FileAssetProvider/" + photo));

				} else {
					sendIntent = null;
				}
			} else {
				sendIntent = null;
			}
			if (sendIntent != null) {
				shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_using));
			}
		}

		return shareIntent;
	}

	/**
	 * The broadcast arrives for any wallpaper change while registered, but the toast appears only
	 * when this activity raised wallpaperPending. Lowering the flag limits it to one toast per
	 * set.
	 */
	private final class WallpaperSetReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(final Context context, final Intent intent) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}
}
