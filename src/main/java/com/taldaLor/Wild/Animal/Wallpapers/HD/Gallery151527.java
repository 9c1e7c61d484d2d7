/*
 * Shows the bundled gallery photos as a grid of square thumbnails. A tap opens the detail screen
 * at that photo's position, and a long press offers "set as wallpaper" and "share". The wallpaper
 * action first checks the storage-write permission, keeping the chosen position in pendingItemId
 * across any dialog or permission callback, and then calls applyWallpaper. applyWallpaper either
 * streams the asset straight into WallpaperManager or copies it to the public Pictures folder and
 * opens a "Set as" chooser. On a direct set, wallpaperPending stays raised until the
 * wallpaper-changed receiver (registered in onCreate, unregistered in onDestroy) shows a success
 * toast.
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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import java.io.OutputStream;

public class Gallery151527 extends AndromoActivity implements PhotoSelectionListener {

    /**
     * Wallpaper actions are enabled exactly when DeviceCapabilities.isWallpaperUnsupported() returns false.
     */
    private static boolean wallpaperEnabled = !DeviceCapabilities.isWallpaperUnsupported();
    /**
     * Always true here. It is static so the static PhotoViewHolder can read it when deciding
     * whether to add a context menu and the share item.
     */
    private static boolean shareEnabled = true;

    /**
     * Created in onCreate only when the layout contains the recycler view, so it stays null
     * otherwise.
     */
    PhotoAdapter adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;

    
    /**
     * Adapter position of the photo whose wallpaper action waits on the permission flow. It is
     * read later by onRequestPermissionsResult or directly by onContextItemSelected.
     */
    private int pendingItemId;
    /**
     * Set to 2 before a wallpaper request. The rationale dialog passes this field, the direct
     * request passes the literal 2, and onRequestPermissionsResult handles only code 2, so all
     * three must agree.
     */
    int permissionRequestCode;

    /**
     * -1 means not yet resolved; onCreate fills it once from WindowColorResolver.
     */
    int customWindowColor = -1;
    
    private int selectedIndex = -1;
    
    
    /**
     * Raised just before a direct WallpaperManager.setStream and lowered on IOException or when
     * the change broadcast arrives. The chooser route never raises it, so that route shows no
     * success toast.
     */
    private boolean wallpaperPending = false;
    /**
     * A single final instance, because unregisterReceiver in onDestroy must receive the same
     * object that onCreate registered.
     */
    private final BroadcastReceiver wallpaperChangedReceiver = new WallpaperChangedReceiver();

    /**
     * Both values are computed in onCreate from the display size; the thumbnail size is then
     * handed to the adapter and each view holder.
     */
    private int thumbnailSize = 0;
    private int columnCount = 0;
    private int layoutType = 1; // 0-linear, not used for now, 1-grid 
    

    private Uri copyPhotoToPictures (int id, boolean isWallpaperAction) {
        String assetPath = getPhotoAssetPath(id);
        if(assetPath == "")
            return null;

        Uri contentUri = Uri.parse(assetPath);
        if(contentUri == null)
            return null;

        // For an asset path ending in "lion.jpg" this gives the file name "lion.jpg" and the
        // suffix ".jpg".
        String fileName = contentUri.getLastPathSegment();
        String suffix = fileName.substring(fileName.lastIndexOf("."));
        // Wallpaper copies keep the original extension but always use the base name "wallpaper".
        // Repeated wallpaper actions therefore produce wallpaper.jpg, wallpaper1.jpg and so on
        // through uniqueFileUrl.
        if(isWallpaperAction) {
            if(fileName != null && !"".equals(fileName)) {
                suffix = fileName.substring(fileName.lastIndexOf("."));
                fileName = "wallpaper";
            } else {
                suffix = ".jpg";
                fileName = "wallpaper";
            }
        } else {
            // for non-wallpaper path keep the original name unless it is empty
            if(fileName == null || "".equals(fileName)) {
                fileName = "image";
                suffix = ".jpg";
            }
        }

        File directory;
        // Froyo added getExternalStoragePublicDirectory. Older systems get the same Pictures
        // subfolder built by hand under the external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
            directory = new File (Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), File.separator + "Wild Animal Wallpapers HD");
        } else {
            directory = new File (Environment.getExternalStorageDirectory() +
                    File.separator + "Pictures" + File.separator + "Wild Animal Wallpapers HD");
        }

        // The result of mkdirs is ignored. If the folder can't be made, the FileOutputStream in
        // copyAssetToFile throws IOException, which the catch below handles.
        if(!directory.exists()) {
            //noinspection ResultOfMethodCallIgnored
            directory.mkdirs();
        }

        String fileUri = directory.getAbsolutePath();
        if(fileUri != null) {
            fileUri = uniqueFileUrl(fileUri, fileName, suffix);
        }

        Uri fileContentUri = null;
        File targetFile = null;
        if(fileUri != null) {
            fileContentUri = Uri.parse(fileUri);
            if(fileContentUri != null) {
                targetFile = new File(fileContentUri.getPath());
            }
        }

        if (targetFile != null) {
            try {
                // openFd only works for assets stored uncompressed in the APK; a compressed asset
                // makes it throw and ends in the catch.
                AssetFileDescriptor assetFileDescriptor = getResources().getAssets().openFd(assetPath);
                copyAssetToFile(assetFileDescriptor, targetFile);

                // Indexing the new file in MediaStore is what later lets applyWallpaper find a
                // content row by the file's path.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileContentUri));
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed so the caller finds no file to offer.
                //noinspection ResultOfMethodCallIgnored
                targetFile.delete();
            }
        }

        return fileContentUri;
    }

    private static String uniqueFileUrl (String baseDirectory, String fileName, String suffix) {
        String result;

        String name = fileName + suffix;
        File targetFile = new File(baseDirectory, name);
        int i = 0;
        while(targetFile.exists()) {
            i++;
            name = fileName + i + suffix;
            targetFile = new File(baseDirectory, name);
        }

        result = "file://" + baseDirectory + File.separator + name;

        return result;
    }

    /**
     * Copies the asset in 8 KB chunks until read reports -1. Each write uses nextLength because
     * the final read usually fills only part of the buffer. Any IOException is printed and
     * rethrown so copyPhotoToPictures can delete the partial file.
     */
    private static void copyAssetToFile(AssetFileDescriptor assetFileDescriptor, File targetFile) throws IOException {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] buffer = new byte[8192];

            inputStream = new BufferedInputStream(assetFileDescriptor.createInputStream());
            outputStream =new BufferedOutputStream(new FileOutputStream(targetFile));

            int nextLength;
            while((nextLength = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, nextLength);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if(outputStream != null){
                    // Closing the buffered output stream flushes its last bytes, so a failure here
                    // is rethrown too, since the file may be incomplete.
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
        }
    }

    /**
     * Maps a photo position to its asset path. An empty array entry yields "", which every caller
     * treats as "no photo". The photo_files array read here and the photo_index_files array the
     * adapter uses for thumbnails are indexed by the same position, so both must keep the same
     * order and length. A position outside the array throws ArrayIndexOutOfBoundsException.
     */
    private String getPhotoAssetPath (int id) {
        String assetPathResult;

        String[] values = this.getResources().getStringArray(R.array.Gallery151527_photo_files);
        String value = values[id];

        if(!"".equals(value)) {
            assetPathResult = "Gallery151527/gallery_797554_333925_151527/" + value;
        } else {
            assetPathResult = "";
        }

        return assetPathResult;
    }

    /**
     * There are two routes. Before Gingerbread, when no fallback is available, the asset is
     * streamed straight into WallpaperManager. Otherwise the photo is copied to Pictures and a
     * "Set as" chooser gets a MediaStore content URI. gingerbreadOrLater is true from Gingerbread on.
     */
    private void applyWallpaper (int id) {
        if(!wallpaperEnabled) {
            return;
        }

        // The direct route is taken only when the device is both older than Gingerbread and lacks
        // chooser support in WallpaperFallback. Every other case goes through the chooser route
        // below.
        boolean gingerbreadOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
        if(!gingerbreadOrLater && !WallpaperFallback.supportsSetAsChooser()) {
            // pre-Gingerbread devices without the fallback set the wallpaper
            // directly through the WallpaperManager

            String assetPath = getPhotoAssetPath(id);
            if(assetPath == "") {
                return;
            }

            try {
                // Raised before setStream so that the wallpaper-changed broadcast setStream causes
                // finds it true and shows the success toast.
                wallpaperPending = true;

                InputStream assetInputStream = getResources().getAssets().open(assetPath);
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                try {
                    wallpaperManager.setStream(assetInputStream);
                } finally {
                    // The asset stream is closed even when setStream throws.
                    assetInputStream.close();
                }

                getActivityTitleForAnalytics();

            } catch (IOException e) {
                // Lowered again so that a later, unrelated wallpaper change does not show a
                // success toast.
                wallpaperPending = false;
                Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
            }
        }

        else if(wallpaperEnabled) {
            String assetPath = getPhotoAssetPath(id);
            if (assetPath == "") {
                return;
            }

            Uri uri = null;
            // use system activity to apply wallpaper

            // copy photo to "Pictures" folder
            Uri photoUri = copyPhotoToPictures(id, wallpaperEnabled);

            // The absolute path is matched exactly against MediaStore's DATA column in the query
            // below.
            File photoFile = new File(photoUri.getPath());
            String photoFilePath = photoFile.getAbsolutePath();

            ContentResolver cr = this.getContentResolver();

            // Looks for a MediaStore row the scanner may already have made for the copy. If found,
            // its _ID becomes a content URI such as .../images/media/42.
            Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[] { MediaStore.Images.Media._ID },
                    MediaStore.Images.Media.DATA + "=? ",
                    new String[] { photoFilePath }, null);

            if (cursor != null && cursor.moveToFirst()) {
                int imageColumnIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                int imageId = cursor.getInt(imageColumnIndex);
                uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        String.valueOf(imageId));
            } else if (photoFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, photoFilePath);

                uri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            }
            // The cursor is closed on both branches, whether or not a row was found.
            if (cursor != null) {
                cursor.close();
            }

            // With no content URI (copy missing or insert failed) the action ends silently, with
            // no message.
            if (uri != null) {
                // ACTION_ATTACH_DATA is the system "Set as" action. The read and write grants let
                // the chosen app open the MediaStore URI, and the "mimeType" extra repeats the
                // type for handlers that read it.
                Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);

                intent.setDataAndType(uri, "image/*");
                intent.putExtra("mimeType", "image/*");
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION |
                        Intent.FLAG_GRANT_READ_URI_PERMISSION);

                intent = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivityTitleForAnalytics();

                try {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e) {
                    // No activity could handle the chooser. A WallpaperFallback handler is used if
                    // one exists; otherwise the asset is streamed straight into WallpaperManager
                    // as on the old-device route.
                    if(WallpaperFallback.hasFallbackHandler()) {
                        WallpaperFallback.showFallback(this);
                    } else {
                        try {
                            if (assetPath != "") {
                                wallpaperPending = true;

                                InputStream assetInputStream = getResources().getAssets().open(assetPath);
                                WallpaperManager wallpaperManager = WallpaperManager.getInstance(this);
                                try {
                                    wallpaperManager.setStream(assetInputStream);
                                } finally {
                                    assetInputStream.close();
                                }

                                getActivityTitleForAnalytics();
                            }
                        } catch (IOException e2) {
                            wallpaperPending = false;
                            Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                        }
                        catch(NullPointerException ex) {
                            // do nothing
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onPhotoSelected(int index) {

    	// The detail screen is looked up by class name. If that class is absent, a tap does
    	// nothing.
    	Class<?> detailClass = null;
        try {
            detailClass = Class.forName("com.taldaLor.Wild.Animal.Wallpapers.HD.Gallery151527_Content");
        } catch (ClassNotFoundException e) {
        }

        if (detailClass != null) {
            Intent detailIntent = new Intent(this, detailClass);
            // CLEAR_TOP brings an existing detail screen forward instead of stacking another copy.
            // The extra carries the tapped position, which indexes the same photo arrays.
            detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("index_position", index);

            ActivityNavigator.navigate(this, detailIntent);
        }
    }
    
    @Override
    protected String getActivityTitleForAnalytics() {
        // The screen's title string serves as its analytics label; applyWallpaper also calls this
        // method but ignores the result.
        return getString(R.string.Gallery151527_activity_title);
    }

    @Override
    protected String getActivityTypeForAnalytics() {
        return "Photo Index";
    }

    @Override
    protected boolean getHandleCustomWindowColor() {
        return false;
    }

    @Override
    public String[] getParentClassNamesArray() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected boolean isDetailActivity() {
        return false;
    }

    @Override
    protected boolean isParentReachable() {
        return navigationHelper.canNavigateUp(this, "material");
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * onCreateContextMenu stores the adapter position in each item's id and uses the group to pick
     * the action: 1 for wallpaper, 3 for share. Group 2 is consumed with no action. Any other
     * group, or an id of NO_POSITION, goes to the superclass.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean result = true;
        int menuItemId = item.getItemId();
        if (menuItemId != RecyclerView.NO_POSITION) {
            switch (item.getGroupId()) {
                case 1: // Wallpaper
                    if(wallpaperEnabled) {
                        // The code and position are stored first because the rationale dialog and
                        // the permission callback both act later and read them from these fields.
                        permissionRequestCode = 2;
                        pendingItemId = menuItemId;

                        boolean requestPermission = false;
                        int permissionCheck = ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE);
                        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
                            requestPermission = true;
                        }

                        if (requestPermission) {
                            boolean canAsk = ActivityCompat.shouldShowRequestPermissionRationale(this,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
                            // The rationale flag is true after an earlier denial without "don't
                            // ask again". The dialog explains the need first; OK requests the
                            // permission and Cancel drops the action.
                            if (canAsk) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener dialogClickListener =
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public final void onClick(DialogInterface dialog, int which) {
                                                switch (which) {
                                                    case DialogInterface.BUTTON_POSITIVE:
                                                        ActivityCompat.requestPermissions(Gallery151527.this,
                                                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                                permissionRequestCode);
                                                        break;

                                                    case DialogInterface.BUTTON_NEGATIVE:
                                                        break;
                                                }
                                            }
                                        };
                                android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
                                builder.setMessage(message)
                                        .setPositiveButton(android.R.string.ok, dialogClickListener)
                                        .setNegativeButton(android.R.string.cancel, dialogClickListener)
                                        .create()
                                        .show();
                            } else {
                                // On a first request, or after a permanent denial, the system
                                // prompt (or an immediate denial) leads to
                                // onRequestPermissionsResult.
                                ActivityCompat.requestPermissions(this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            // The permission is already held, so the wallpaper is applied at once.
                            applyWallpaper(pendingItemId);
                        }
                    }
                    break;

                case 2:
                    break;

                case 3: // Share
                    if (shareEnabled) {

                        Intent intent = null;
                        if (shareEnabled) {
                            intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("image/jpeg");

                            // The share uses the same asset path as the wallpaper, exposed through
                            // the app's asset content provider with the fixed type image/jpeg. An
                            // empty path builds no intent, so nothing is started.
                            String assetPath = getPhotoAssetPath(menuItemId);
                            if(assetPath != "") {
                                intent.putExtra(Intent.EXTRA_STREAM,
                                        Uri.parse("content://com.taldaLor.Wild.Animal.Wallpapers.HD.provider.FileAssetProvider/" + assetPath));
                                intent = Intent.createChooser(intent, getString(R.string.share_using));
                            } else {
                                intent = null;
                            }
                        }

                        if (intent != null) {
                            startActivity(intent);
                        }
                    }
                    break;

                default:
                    result = super.onContextItemSelected(item);
                    break;
            }
        } else {
            result = super.onContextItemSelected(item);
        }

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        {
            // register for wallpaper change events to notify the user when the wallpaper is set
            IntentFilter filter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
            // The receiver is registered first so it is already listening before any wallpaper
            // action can run; onDestroy removes it.
            registerReceiver(wallpaperChangedReceiver, filter);
        }

        // determine custom window color
        if(customWindowColor == -1) {
            // Resolved once per instance, because the -1 marker is replaced on the first pass.
            customWindowColor = WindowColorResolver.resolve(this);
        }


        setToolbarTitle(R.string.Gallery151527_activity_title);
        // initialize Recycler view
        recyclerView = findViewById(R.id.recycler);
        if(recyclerView != null) {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            // The column count is a ceiling and then the size is shrunk so the columns fill the
            // width exactly. On a 1080×1920 display the size is min(360, 640) = 360, giving 3
            // columns of 360. On a 1920×1080 display the size is 360, and 1920/360 = 5 is below
            // 5.33, so 6 columns of 1920/6 = 320.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
            columnCount = display.getWidth() / thumbnailSize;

            if(columnCount < ((double)display.getWidth() / thumbnailSize)) {
                columnCount++;
            }

            thumbnailSize = display.getWidth() / columnCount;

            // The item count comes from a fixed resource array and item sizes are fixed, so the
            // grid's size does not depend on its content.
            recyclerView.setHasFixedSize(true);

            // layoutType is 1, so the grid branch runs with the computed column count.
            switch(layoutType){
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

            adapter = new PhotoAdapter(this, thumbnailSize, this);

            // Spacing decoration is added only to the grid layout.
            if(layoutType == 1) {
                float spacing = 4f;
                recyclerView.addItemDecoration(new GridSpacingDecoration(this, spacing));
            }

            recyclerView.setAdapter(adapter);
        }

        LinearLayout contentAdLayout = findViewById(R.id.contentAdLayout);


        {
            // Loads a banner for the content placement into the layout's ad container.
            AdBannerHelper.loadBanner(this, contentAdLayout, AdSettings.Placement.CONTENT);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with the registration in onCreate; the same receiver object is passed back.
        unregisterReceiver(wallpaperChangedReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // grantResults can be empty when the request is interrupted, and then nothing happens. On
        // a grant, the position stored in pendingItemId is applied.
        switch (requestCode) {
            case 2:
                if(grantResults.length > 0) {
                    if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        applyWallpaper(pendingItemId);
                    }
                }
                break;

            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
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
    protected void setContentView() {
        // This layout supplies the recycler and contentAdLayout views looked up in onCreate; a
        // missing recycler is tolerated there.
        setContentView(R.layout.photo_index_main);
    }

    /**
     * Static, so one helper is shared by all instances; isParentReachable asks it whether up
     * navigation is possible.
     */
    private static AndromoActivity.ParentNavigationHelper navigationHelper = new AndromoActivity.ParentNavigationHelper();
    
    /**
     * Supplies one thumbnail cell per entry of the photo_index_files array, building each asset
     * path from the shared gallery folder prefix. Cells receive the listener that handles taps and
     * context menus.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
        private final LayoutInflater inflater;
        private AdManager imageLoader = null;

        String[] photoFiles;
        int photoIndexFilesRes = R.array.Gallery151527_photo_index_files;
        Resources resources;

        private PhotoSelectionListener listener;
        private int thumbnailSize;

        /**
         * The file names are read once here, so the item count stays fixed for the adapter's
         * lifetime.
         */
        public PhotoAdapter (Context context, int thumbSize, PhotoSelectionListener listener) {
            inflater = LayoutInflater.from(context);
            imageLoader = AdManager.getInstance(context);
            resources = context.getResources();
            photoFiles = resources.getStringArray(photoIndexFilesRes);
            thumbnailSize = thumbSize;
            this.listener = listener;
        }

        @Override
        public final int getItemCount () {
            return photoFiles.length;
        }

        @Override
        public final void onBindViewHolder (RecyclerView.ViewHolder holder, int position) {
            PhotoViewHolder vh = (PhotoViewHolder) holder;
            if(vh != null) {
                if(vh.thumbnail != null) {
                    String imagePath = "Gallery151527/gallery_797554_333925_151527/" + photoFiles[position];
                    ThumbnailLoadTask currentTask = new ThumbnailLoadTask(vh.thumbnail, imagePath);
                    // The tag records which path the recycled view now expects. It is cleared when
                    // imageLoader returns a drawable at once and the image is set immediately.
                    vh.thumbnail.setTag(imagePath);
                    BitmapDrawable thumbnail = imageLoader.load(imagePath, currentTask);
                    if (thumbnail != null) {
                        vh.thumbnail.setImageDrawable(thumbnail);
                        vh.thumbnail.setTag(null);
                    }
                }
            }
        }

        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            // Passing false leaves attaching the view to the RecyclerView itself, as its adapters
            // require.
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(v, thumbnailSize, listener);
        }

        /**
         * Static nested class, so it reads only the static feature flags and the listener it is
         * given.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener,
                View.OnCreateContextMenuListener {
            private PhotoSelectionListener clickListener;
            ImageView thumbnail = null;

            public PhotoViewHolder (View itemView, int thumbnailSize, PhotoSelectionListener listener){
                super(itemView);
                clickListener = listener;
                itemView.setOnClickListener(this);
                // The long-press menu is wired only when at least one action is on, so otherwise a
                // long press shows nothing.
                if(wallpaperEnabled || shareEnabled) {
                    itemView.setOnCreateContextMenuListener(this);
                }

                thumbnail = itemView.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // Forces a square cell of the computed size; these params assume the thumbnail
                    // sits inside a LinearLayout in index_grid_entry.
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize);
                    thumbnail.setLayoutParams(lp);
                }
            }

            @Override
            public final void onClick (View v) {
                if(clickListener != null) {
                    int position = getAdapterPosition();
                    clickListener.onPhotoSelected(position);
                }
            }

            @Override
            public final void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
                // The position becomes each item's id, and groups 1 and 3 must match the cases in
                // onContextItemSelected.
                int position = getAdapterPosition();
                menu.setHeaderTitle(R.string.photo_context_menu_title);

                if(wallpaperEnabled) {
                    menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
                }

                if(shareEnabled) {
                    menu.add(3, position, 0, R.string.photo_context_menu_share);
                }
            }
        }
    }

    /**
     * An inner class, so it can read and lower the activity's wallpaperPending. It hears every
     * wallpaper change, but toasts only when this screen started a direct set.
     */
    private final class WallpaperChangedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {

            if(wallpaperPending) {
                Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
                wallpaperPending = false;
            }
        }
    }
    
}
