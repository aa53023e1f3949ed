/*
 * Queries the external MediaStore files table through androidx loaders and turns each result
 * cursor into ImageFolder and ImageFile objects for a media picker. Each load method, apart from
 * the shortcut in loadFolderMedia, destroys and re-creates a loader, builds a SQL selection from
 * the string helpers in onCreateLoader, and passes the finished cursor to a new thread where a
 * processCursor method walks it. Results leave in two ways. The caller-supplied folders list and
 * mediaFolder are changed in place, and a LoadResult is handed to LoadCallback. The allFolder and
 * videoFolder fields are rebuilt on each load finish and must be set before the worker thread
 * fills them.
 */
package common.gallery;

import app.context.AppContext;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import cn.velmeria.common.torvedor.thread.Dispatcher;
import cn.velmeria.lmkit.debug.TimeLineLogger;
import cn.velmeria.pengpeng.R;

import common.gallery.model.ImageFile;
import common.gallery.model.ImageFolder;
import common.gallery.model.LoadResult;

import media.MediaUtil2;
import logging.Logger2;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Load photo or video album data from data provider.
 */
public class MediaGalleryLoader {
    /**
     * Generic files table of external storage, so one query can return image, video and audio rows
     * together, told apart by media_type.
     */
    private static final Uri filesUri = MediaStore.Files.getContentUri("external");

    /**
     * Projection for the folder query before Android Q. The COUNT aggregate, read back as
     * item_count, only works together with the GROUP BY that buildFolderSelection appends to the
     * selection, which gives one row per bucket.
     */
    private static final String[] COUNT_PROJECTION = {
            "COUNT(bucket_id) AS item_count",
            "bucket_id",
            "bucket_display_name",
            "_id",
            "_data",
            "mime_type",
            "width",
            "height",
            "_display_name",
            "datetaken",
            "duration"
    };

    /**
     * Projection for the folder query on Android Q and later. No aggregate is used there, and rows
     * are counted per bucket in code instead.
     */
    private static final String[] BUCKET_ITEM_PROJECTION = {
            "bucket_id",
            "bucket_display_name",
            "_id",
            "_data",
            "mime_type",
            "width",
            "height",
            "_display_name",
            "datetaken",
            "duration"
    };

    /**
     * Per-item projection shared by all page and video queries. processCursor looks columns up by
     * name, so their order does not matter.
     */
    private static final String[] ITEM_PROJECTION = {
            "_id",
            "_data",
            "mime_type",
            "width",
            "height",
            "bucket_id",
            "bucket_display_name",
            "_display_name",
            "datetaken",
            "duration"
    };

    /**
     * Has one placeholder, filled with a single media type by buildSelectionArgs.
     */
    private static final String VIDEO_MEDIA_FILTER = "media_type=? AND _size>0";

    /**
     * The bucket id is appended as-is after this prefix, not bound as an argument.
     */
    private static final String BUCKET_ID_FILTER = "bucket_id=";

    private static final String SIZE_SELECTION = "_size>0";

    private static String TAG = "PhotoPicker";

    /**
     * Rows requested per page by the paged loaders. A result with fewer rows than this is reported
     * as the last page.
     */
    private static final int PAGE_SIZE = 100;

    /**
     * The order must match the two media_type placeholders in the selection builders: the first
     * binds to the photo branch, the second to the video branch.
     */
    private static final String[] MEDIA_TYPE_ARGS = {String.valueOf(FileColumns.MEDIA_TYPE_IMAGE), String.valueOf(FileColumns.MEDIA_TYPE_VIDEO)};
    private Context context;
    private LoaderManager loaderManager;
    /**
     * Serves as the loader id and as the switch key in onCreateLoader: 0 is photos and videos, 1
     * is photos only, 3 is videos in the duration range, and 4 is audio-type rows of at least 500
     * ms.
     */
    private int mediaType;
    private boolean includeGif;
    /**
     * 0 means no upper bound; buildDurationSelection reads it as Long.MAX_VALUE.
     */
    private long maxDuration = 0;
    private long minDuration = 0;
    /**
     * Caller-owned folder that receives every item loaded by loadAllMedia and loadFolderMedia,
     * alongside allFolder.
     */
    private ImageFolder mediaFolder;
    /**
     * Replaced with an empty folder in each onLoadFinished before the worker thread fills it, then
     * returned in the LoadResult.
     */
    private ImageFolder allFolder;
    /**
     * Rebuilt by loadAllVideos on each finish; holds only rows classified as video.
     */
    private ImageFolder videoFolder;
    /**
     * Caller-owned raw list of ImageFolder that the loaders append to from worker threads. Nothing
     * here clears it, so repeated loads add to or reuse what is already there.
     */
    private List folders;


    /**
     * Leaves both duration bounds at 0, so videos are limited only by having a positive duration.
     */
    public MediaGalleryLoader(Context context, LoaderManager loaderManager, int mediaType, boolean includeGif, List folders, ImageFolder mediaFolder) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.mediaType = mediaType;
        this.includeGif = includeGif;
        this.folders = folders;
        this.mediaFolder = mediaFolder;
    }

    /**
     * Constructor
     *
     * @param mediaType   the loader id, which also selects the kind of media to query.
     * @param maxDuration the maximum duration of video, in milliseconds; 0 means no limit.
     * @param minDuration the minimum duration of video, in milliseconds.
     */
    public MediaGalleryLoader(Context context, LoaderManager loaderManager, int mediaType, boolean includeGif, long maxDuration, long minDuration, List folders, ImageFolder mediaFolder) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.mediaType = mediaType;
        this.includeGif = includeGif;
        this.maxDuration = maxDuration;
        this.minDuration = minDuration;
        this.mediaFolder = mediaFolder;
        this.folders = folders;
    }

    /**
     * Tolerates a null cursor and logs and swallows any RuntimeException from close, so a failing
     * close cannot escape the catch blocks that call it.
     */
    private static void closeCursor(Cursor cursor) {
        if (cursor != null) {
            try {
                cursor.close();
            } catch (RuntimeException ignored) {
                Logger2.log(TAG, "close cursor error: " + ignored);
            }
        }
    }

    /**
     * The id and localized name built here are exactly what loadFolderMedia compares against to
     * recognise this synthetic folder, so both places must stay in step.
     */
    private static ImageFolder buildAllVideoFolder() {
        Context context = AppContext.getContext();
        return new ImageFolder("torvedor_video_1000001", context.getString(R.string.all_video));
    }

    /**
     * Produces the duration clause "low <op> duration and duration <= high". The upper bound is
     * the smaller of the field maxDuration (0 read as Long.MAX_VALUE) and a nonzero maxMillis. The
     * lower bound is the larger of minMillis and the field minDuration. With fields max 60000 and
     * min 3000 and arguments (0, 0), the result is "3000 <= duration and duration <= 60000". With
     * all zeros it is "0 < duration and duration <= 9223372036854775807".
     */
    private String buildDurationSelection(long maxMillis, long minMillis) {
        long max = this.maxDuration == 0 ? Long.MAX_VALUE : this.maxDuration;
        if (maxMillis != 0) {
            max = Math.min(max, maxMillis);
        }

        long duration = Math.max(minMillis, this.minDuration);
        // Locale.ENGLISH keeps the numbers in ASCII digits for SQL. The operator is strict only
        // when the lower bound is 0, so with a minimum of 500 a 500 ms item is kept, while a bound
        // of 0 excludes zero-length items.
        return String.format(
                Locale.ENGLISH,
                "%d <%s duration and duration <= %d",
                duration,
                duration == 0 ? "" : "=",
                max
        );
    }

    /**
     * Linear search by id over the raw list. When no folder matches, a new one with the given name
     * is appended and returned, so later rows of the same bucket land in the same folder.
     */
    private static ImageFolder findOrAddFolder(String id, String name, List folders) {
        for (ImageFolder folder : (List<ImageFolder>) folders) {
            if (folder.getId().equals(id)) {
                return folder;
            }
        }

        folders.add(new ImageFolder(id, name));
        return (ImageFolder) folders.get(folders.size() - 1);
    }

    /**
     * Relies on SQL precedence: AND binds tighter than OR, so the duration clause applies only to
     * the video branch and the gif exclusion only to the photo branch. The outer parentheses make
     * the size filter cover both branches. Expects MEDIA_TYPE_ARGS as arguments.
     */
    private static String buildMediaSelection(String selection, boolean includeGif) {
        return "(media_type=?" + (includeGif ? "" : " AND mime_type!='image/gif'") +// photo filter
                " OR media_type=? AND " + selection +// video selection
                ")" +// end video filter
                " AND " + SIZE_SELECTION;// size filter
    }

    /**
     * Same shape as buildMediaSelection, with the bucket filter appended at the end.
     */
    private static String buildBucketSelection(String duration, boolean includeGif, String bucketId) {
        return "(media_type=?" + (includeGif ? "" : " AND mime_type!='image/gif'") +// photo filter
                " OR media_type=? AND " + duration +// video selection
                ")" +// end video filter
                " AND " + SIZE_SELECTION +
                " AND " + BUCKET_ID_FILTER + bucketId;
    }

    /**
     * Before Android Q the string ends with ") GROUP BY (bucket_id", so its parentheses balance
     * only when the selection is wrapped in an outer pair. That turns the query into one grouped
     * by bucket, matching COUNT_PROJECTION. From Q on only the size filter is appended, and
     * grouping is done in processCursor.
     */
    private static String buildFolderSelection(boolean includeGif) {
        return "(media_type=?" + (includeGif ? "" : " AND mime_type!='image/gif'") + // photo filter
                " OR media_type=? " + // video selection
                ")" +// end video filter
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? " AND " + SIZE_SELECTION : " AND " + SIZE_SELECTION + ")" +
                        " GROUP BY (bucket_id");
    }

    /**
     * Gives "media_type=? AND _size>0 AND <duration>", which needs exactly one argument from
     * buildSelectionArgs.
     */
    private static String buildVideoSelection(String duration) {
        return VIDEO_MEDIA_FILTER + // type & size filter
                " AND " + duration; // duration filter
    }

    private static String[] buildSelectionArgs(int mediaType) {
        return new String[]{String.valueOf(mediaType)};
    }

    /**
     * Returns false for null or empty paths and for any RuntimeException raised while checking. A
     * SecurityException goes to the exception logger rather than the plain log. Callers treat
     * false as a reason to skip the row.
     */
    private static boolean isExistingFile(String path) {
        if (path == null || path.length() == 0) {
            Logger2.log(TAG, "skip media: empty path");
            return false;
        }

        try {
            return new File(path).exists();
        } catch (SecurityException exception) {
            Logger2.exception(exception, "PhotoPicker.mediaPath", true);
        } catch (RuntimeException e) {
            Logger2.log(TAG, "skip media path: " + e);
        }
        return false;
    }

    /**
     * Adds one ImageFile instance to three folders: the bucket's folder in the folders list
     * (created on first sight), the folder passed as gifFolder, and allFolder. allFolder must
     * already be set, which onLoadFinished does before starting the worker.
     */
    private void addFileToFolders(String folderId, String folderName, String id, String title, String path, String mimeType, long dateTaken, long duration,  List folders, ImageFolder gifFolder) {
        ImageFolder folder = findOrAddFolder(folderId, folderName, folders);
            ImageFile image = new ImageFile(id, title, path, dateTaken, duration, MediaUtil2.getMediaType(mimeType, title));
        folder.add(image);
        gifFolder.add(image);
        allFolder.add(image);
    }

    /**
     * Load all media file, including all folders and all date desc stored in all media folder.
     */
    public void loadAllMedia(int pageIndex, final LoadCallback loadCallback) {
        Logger2.log(TAG, "loadAllMedia BEGIN: pageIndex = " + pageIndex + ", type = " + mediaType);
        // initLoader reuses an existing loader with the same id and keeps its old callbacks.
        // Destroying it first is what makes onCreateLoader run again with this pageIndex and
        // loadCallback.
        this.loaderManager.destroyLoader(mediaType);
        this.loaderManager.initLoader(mediaType, null, new LoaderManager.LoaderCallbacks() {
            private Cursor lastCursor;

            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Logger2.log(TAG, "loadAllMedia onCreateLoader: " + id + ", Bundle: " + args);
                AsyncTaskLoader<Cursor> cursorLoader = null;
                String durationSelection;
                // Ids other than 0, 1, 3 and 4 leave cursorLoader null, which is only logged.
                switch (id) {
                    case 0:// all media
                        // Passing (0, 0) still applies the maxDuration and minDuration fields,
                        // because buildDurationSelection always folds them in.
                        durationSelection = buildMediaSelection(buildDurationSelection(0, 0), includeGif);
                        // Paged query, newest rows first by _id. The page size and pageIndex *
                        // PAGE_SIZE go to LimitCursorLoader as strings, so page 2 passes "100" and
                        // "200".
                        cursorLoader = new LimitCursorLoader(context, filesUri, ITEM_PROJECTION, durationSelection, MEDIA_TYPE_ARGS, "_id DESC", String.valueOf(PAGE_SIZE), String.valueOf(pageIndex * PAGE_SIZE));
                        break;
                    case 1:// only photos
                        String[] imageSelectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_IMAGE);
                        cursorLoader = new LimitCursorLoader(context, filesUri, ITEM_PROJECTION, includeGif ? "media_type=? AND _size>0" : "media_type=? AND _size>0 AND mime_type!='image/gif'", imageSelectionArgs, "_id DESC", String.valueOf(PAGE_SIZE), String.valueOf(pageIndex * PAGE_SIZE));
                        break;
                    case 3:// videos within the configured duration range
                        // Not paged: every matching video comes back in one cursor, bounded only
                        // by the 300-item cap in processCursor.
                        String capturedVideoSelection = buildVideoSelection(buildDurationSelection(maxDuration, minDuration));
                        String[] capturedVideoSelectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader = new CursorLoader(context, filesUri, ITEM_PROJECTION, capturedVideoSelection, capturedVideoSelectionArgs, "_id DESC");
                        break;
                    case 4:// media type 2, at least 500 ms long
                        // Rows of media type audio lasting at least 500 ms, also unpaged.
                        durationSelection = buildVideoSelection(buildDurationSelection(0, 500));
                        String[] audioSelectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_AUDIO);
                        cursorLoader = new CursorLoader(context, filesUri, ITEM_PROJECTION, durationSelection, audioSelectionArgs, "_id DESC");
                        break;
                }
                if (cursorLoader == null){
                    Logger2.log(TAG, "loadAllMedia onCreateLoader: cursorLoader == null");
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(final Loader loader, final Object data) {
                final Cursor cursor = (Cursor) data;
                Logger2.log(TAG, "loadAllMedia onLoadFinished: " + loader + ", Cursor: " + cursor);
                // Reset here on the callback thread before the worker starts, so addFileToFolders
                // never adds to a folder left from an earlier load.
                allFolder = new ImageFolder("", "");
                // Cursor walking and file existence checks run off the callback thread, so
                // loadCallback is invoked on that new thread.
                Dispatcher.runOnNewThread(() -> processCursor(cursor, loadCallback));
            }

            private void processCursor(Cursor cursor, LoadCallback loadCallback) {
                try {
                    this.lastCursor = cursor;
                    // Total rows in the cursor. It drives the last-page flag even though fewer
                    // items may be kept.
                    int pageCount = cursor == null ? 0 : cursor.getCount();
                    if (cursor != null && cursor.moveToFirst()) {
                        Logger2.log(TAG, "loadAllMedia onLoadFinished: cursor.getCount(): " + cursor.getCount());

                        final int folderIdColumn = cursor.getColumnIndex("bucket_id");
                        final int folderNameColumn = cursor.getColumnIndex("bucket_display_name");
                        final int fileIdColumn = cursor.getColumnIndex("_id");
                        final int fileNameColumn = cursor.getColumnIndex("_display_name");
                        final int filePathColumn = cursor.getColumnIndex("_data");
                        final int fileDateColumn = cursor.getColumnIndex("datetaken");
                        final int fileDuration = cursor.getColumnIndex("duration");
                        final int fileMineType = cursor.getColumnIndex("mime_type");


                        int count = 0;
                        // A continue in this do-while jumps to the loop condition, so skipped rows
                        // still advance the cursor. Only accepted rows count toward the cap of
                        // 300.
                        do {
                            String folderId = cursor.getString(folderIdColumn);
                            String folderName = cursor.getString(folderNameColumn);
                            String fileId = cursor.getString(fileIdColumn);
                            String filePath = cursor.getString(filePathColumn);
                            String fileName = cursor.getString(fileNameColumn);
                            String mineType = cursor.getString(fileMineType);
                            long duration = cursor.getLong(fileDuration);
                            long fileDate = cursor.getLong(fileDateColumn);
                            // Rows without a bucket id, or whose file is absent on disk, are
                            // dropped without being added anywhere.
                            if (folderId == null || !isExistingFile(filePath)) {
                                continue;
                            }

                            // mediaFolder is passed in the gifFolder position, so it receives
                            // every accepted item.
                            addFileToFolders(folderId, folderName, fileId, fileName, filePath, mineType, fileDate, duration, folders, mediaFolder);
                            count++;
                        } while (cursor.moveToNext() && count < 300);

                        Logger2.log(TAG, "loadAllMedia end while count = " + count);
                    }

                    closeCursor(cursor);
                    Logger2.log(TAG, "loadAllMedia loadComplete pageCount = " + pageCount);
                    // Reports success with allFolder. The last-page flag is true when the cursor
                    // held fewer than PAGE_SIZE rows: 37 rows gives true, 100 rows gives false.
                    loadCallback.onLoaded(new LoadResult(allFolder, true, pageCount < PAGE_SIZE));
                } catch (Exception ignored) {
                    closeCursor(cursor);
                    ignored.printStackTrace();
                    Logger2.log(TAG, "loadAllMedia onLoadFinished: " + ignored.toString());
                    // Any exception ends the load as failed, with no folder and the last-page flag
                    // set.
                    loadCallback.onLoaded(new LoadResult(null, false, true));
                }

            }

            @Override
            public void onLoaderReset(Loader loader) {
                Logger2.log(TAG, "loadAllMedia onLoaderReset: " + loader);
            }
        });
    }

    /**
     * Load all Folders data, including their first items;
     */
    public void loadAllFolders(final LoadCallback loadCallback) {
        TimeLineLogger.begin(TAG);
        // Same destroy-then-init pattern as loadAllMedia, keyed by the media type.
        this.loaderManager.destroyLoader(this.mediaType);
        this.loaderManager.initLoader(this.mediaType, null, new LoaderManager.LoaderCallbacks() {

            @Override
            public void onLoadFinished(final Loader loader, final Object data) {
                final Cursor cursor = (Cursor) data;
                TimeLineLogger.cut(TAG, "onLoadFinished begin");
                Dispatcher.runOnNewThread(() -> processCursor(cursor, loadCallback));
            }

            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                String selection = buildFolderSelection(includeGif);
                // Uses both media type arguments by default; ids 1 and 3 narrow this to a single
                // type.
                String[] selectionArgs = MEDIA_TYPE_ARGS;
                switch (id) {
                    case 1:
                        selectionArgs = new String[]{String.valueOf(FileColumns.MEDIA_TYPE_IMAGE)};
                        break;
                    case 3:
                        selectionArgs = new String[]{String.valueOf(FileColumns.MEDIA_TYPE_VIDEO)};
                        break;
                }

                // Before Q, COUNT_PROJECTION pairs with the GROUP BY in the selection, so each row
                // is one bucket. On Q and later every item row is read and grouped in
                // processCursor.
                return new CursorLoader(context, filesUri, Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? BUCKET_ITEM_PROJECTION : COUNT_PROJECTION, selection, selectionArgs, "_id DESC");
            }

            @Override
            public void onLoaderReset(Loader loader) {

            }

            private void processCursor(Cursor cursor, LoadCallback loadCallback) {

                try {
                    // When the cursor is null or empty, nothing is added to folders, not even the
                    // ALL entry, and success is still reported.
                    if (cursor != null && cursor.moveToFirst()) {
                        final int folderIdColumn = cursor.getColumnIndex("bucket_id");
                        final int folderNameColumn = cursor.getColumnIndex("bucket_display_name");
                        final int folderCountColumn = cursor.getColumnIndex("item_count");
                        final int fileIdColumn = cursor.getColumnIndex("_id");
                        final int fileNameColumn = cursor.getColumnIndex("_display_name");
                        final int filePathColumn = cursor.getColumnIndex("_data");
                        final int fileDateColumn = cursor.getColumnIndex("datetaken");
                        final int fileDuration = cursor.getColumnIndex("duration");
                        final int fileMineType = cursor.getColumnIndex("mime_type");
                        // From Android Q on GROUP BY is not allowed, so folders are grouped here
                        Map<String, ImageFolder> folderMap = null;
                        // Map from bucket id to folder, used on Q and later. It stays null before
                        // Q, where it is never read.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            folderMap = new HashMap<>();
                        }

                        int countAll = 0;
                        do {
                            ImageFolder folder;
                            final String folderId = cursor.getString(folderIdColumn);
                            final String folderName = cursor.getString(folderNameColumn);
                            boolean addFolder = false;
                            // On Q and later, the first row seen for a bucket creates its folder,
                            // and every row adds one to its count. With _id DESC that first row is
                            // the newest item and becomes the single preview added below.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                folder = folderMap.get(folderId);
                                if (folder == null) {
                                    folder = new ImageFolder(folderId, folderName);
                                    folderMap.put(folderId, folder);
                                    addFolder = true;
                                }
                                int itemCount = folder.getItemCount();
                                folder.setItemCount(++itemCount);
                            } else {
                                final int folderItemCount = cursor.getInt(folderCountColumn);
                                folder = new ImageFolder(folderId, folderName, folderItemCount);
                                addFolder = true;
                                countAll += folderItemCount;
                            }

                            final String firstFileId = cursor.getString(fileIdColumn);
                            final String firstImageFileName = cursor.getString(filePathColumn);
                            final String firstImageFileDisplayName = cursor.getString(fileNameColumn);
                            final String firstImageFileMineType = cursor.getString(fileMineType);
                            long firstImageDuration = cursor.getLong(fileDuration);
                            long firstImageFileDate = cursor.getLong(fileDateColumn);
                            if (addFolder) {
                                // A folder enters the list only if its first row has a bucket id
                                // and an existing file. On Q, a bucket that fails here stays in
                                // folderMap, so its later rows keep counting but it is never
                                // listed.
                                if (folderId != null && isExistingFile(firstImageFileName)) {
                                    folder.add(new ImageFile(firstFileId, firstImageFileDisplayName, firstImageFileName, firstImageFileDate, firstImageDuration, MediaUtil2.getMediaType(firstImageFileMineType, firstImageFileDisplayName)));
                                    folders.add(folder);
                                }
                            }
                        } while (cursor.moveToNext());
                        // On Q the total is summed over every folder in the list at this point,
                        // including any already present before this load. Before Q, countAll was
                        // summed per row, including buckets left out of the list.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            for (ImageFolder folder : (List<ImageFolder>) folders) {
                                countAll += folder.getItemCount();
                            }
                        }
                        // Synthetic folder with id "ALL", put at index 0 and carrying the grand
                        // total; buckets of 3 and 2 items give 5.
                        ImageFolder allComputer = new ImageFolder("ALL", AppContext.getContext().getString(R.string.vst_string_camera_film));
                        allComputer.setItemCount(countAll);
                        folders.add(0, allComputer);
                    }
                    // The result carries no folder; callers read the filled folders list instead.
                    loadCallback.onLoaded(new LoadResult(null, true, true));
                } catch (SecurityException exception) {
                    Logger2.exception(exception, "PhotoPicker.loadFolders", true);
                    loadCallback.onLoaded(new LoadResult(null, false, true));
                } catch (RuntimeException ignored) {
                    Logger2.log(TAG, "loadAllMediaFolders error: " + ignored);
                    loadCallback.onLoaded(new LoadResult(null, false, true));
                } finally {
                    closeCursor(cursor);
                    TimeLineLogger.end(TAG);
                }

            }
        });
    }

    /**
     * Load all video data from data provider.
     */
    public void loadAllVideos(int pageIndex, final LoadCallback loadCallback) {
        Logger2.log(TAG, "loadAllVideo BEGIN: pageIndex = " + pageIndex + ", type = " + mediaType);
        // Always uses loader id 3, whatever mediaType is, so releaseLoader destroys this loader
        // only when mediaType is 3.
        this.loaderManager.destroyLoader(3);
        this.loaderManager.initLoader(3, null, new LoaderManager.LoaderCallbacks() {
            private Cursor lastCursor;

            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Logger2.log(TAG, "loadAllVideo onCreateLoader: " + id + ", Bundle: " + args);
                String selection;
                String[] selectionArgs;
                CursorLoader cursorLoader = null;
                // Only id 3 yields a loader here. The query is unpaged, and pageIndex is only
                // logged.
                switch (id) {
                    case 3:
                        selection = buildVideoSelection(buildDurationSelection(maxDuration, minDuration));
                        selectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader = new CursorLoader(context, filesUri, MediaGalleryLoader.ITEM_PROJECTION, selection, selectionArgs, "_id DESC");
                        break;
                }
                if (cursorLoader == null){
                    Logger2.log(TAG, "loadAllVideo onCreateLoader: cursorLoader == null");
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(final Loader loader, final Object data) {
                final Cursor cursor = (Cursor) data;
                Logger2.log(TAG, "loadAllVideo onLoadFinished: " + loader + ", Cursor: " + cursor);
                // A new all-videos folder is built on each finish. If the cursor is null or empty,
                // it is returned empty with an item count of 0.
                videoFolder = buildAllVideoFolder();
                Dispatcher.runOnNewThread(() -> processCursor(cursor, loadCallback));
            }

            private void processCursor(Cursor cursor, LoadCallback loadCallback) {
                try {
                    this.lastCursor = cursor;
                    int pageCount = cursor == null ? 0 : cursor.getCount();
                    if (cursor != null && cursor.moveToFirst()) {
                        Logger2.log(TAG, "loadAllVideo onLoadFinished: cursor.getCount(): " + cursor.getCount());

                        final int folderIdColumn = cursor.getColumnIndex("bucket_id");
                        final int folderNameColumn = cursor.getColumnIndex("bucket_display_name");
                        final int fileIdColumn = cursor.getColumnIndex("_id");
                        final int fileNameColumn = cursor.getColumnIndex("_display_name");
                        final int filePathColumn = cursor.getColumnIndex("_data");
                        final int fileDateColumn = cursor.getColumnIndex("datetaken");
                        final int fileDuration = cursor.getColumnIndex("duration");
                        final int fileMineType = cursor.getColumnIndex("mime_type");
                        int count = 0;
                        do {
                            String folderId = cursor.getString(folderIdColumn);
                            String folderName = cursor.getString(folderNameColumn);
                            String fileId = cursor.getString(fileIdColumn);
                            String filePath = cursor.getString(filePathColumn);
                            String fileName = cursor.getString(fileNameColumn);
                            String mineType = cursor.getString(fileMineType);
                            long duration = cursor.getLong(fileDuration);
                            long fileDate = cursor.getLong(fileDateColumn);
                            if (folderId == null || !isExistingFile(filePath)) {
                                continue;
                            }
                            // Only rows classified as video by MediaUtil2 go into videoFolder, but
                            // every row with an existing file, video or not, counts toward the 300
                            // cap.
                            if (MediaUtil2.getMediaType(mineType, fileName) == FileColumns.MEDIA_TYPE_VIDEO) {
                               ImageFile image = new ImageFile(fileId, fileName, filePath, fileDate, duration, MediaUtil2.getMediaType(mineType, fileName));
                                videoFolder.add(image);
                            }
                            count++;
                        } while (cursor.moveToNext() && count < 300);

                        Logger2.log(TAG, "loadAllVideo end while count = " + count);
                    }

                    closeCursor(cursor);
                    Logger2.log(TAG, "loadAllVideo loadComplete pageCount = " + pageCount);
                    // The item count is the number of videos kept, not the cursor row count.
                    videoFolder.setItemCount(videoFolder.getItems().size());
                    // The last-page flag uses the unpaged cursor size, so it is false whenever 100
                    // or more rows matched.
                    loadCallback.onLoaded(new LoadResult(videoFolder, true, pageCount < PAGE_SIZE));

                } catch (Exception ignored) {
                    closeCursor(cursor);
                    ignored.printStackTrace();
                    Logger2.log(TAG, "loadAllVideo onLoadFinished: " + ignored.toString());
                    loadCallback.onLoaded(new LoadResult(null, false, true));
                }

            }

            @Override
            public void onLoaderReset(Loader loader) {
                Logger2.log(TAG, "loadAllMedia onLoaderReset: " + loader);
            }
        });
    }

    /**
     * Load the media files of one folder from data provider. The loaded data is stored into allFolder.
     */
    public void loadFolderMedia(ImageFolder folder, int pageIndex, LoadCallback loadCallback) {
        // Recognises the synthetic folder from buildAllVideoFolder by id and localized name, and
        // hands it back at once on the calling thread without a query.
        if (folder.getId().equals("torvedor_video_1000001") && folder.getName().equals(AppContext.getContext().getString(R.string.all_video))) {
            loadCallback.onLoaded(new LoadResult(folder, true, true));
            return;
        }
        // Destroys and recreates the loader for the media type, so the new folder and pageIndex
        // reach onCreateLoader.
        this.loaderManager.destroyLoader(this.mediaType);
        this.loaderManager.initLoader(this.mediaType, null, new LoaderManager.LoaderCallbacks() {
            private Cursor lastCursor;

            @Override
            public Loader onCreateLoader(int id, Bundle args) {
                Logger2.log(TAG, "loadAllMedia onCreateLoader: " + id + ", Bundle: " + args);
                String selection;
                String[] selectionArgs;
                AsyncTaskLoader<Cursor> cursorLoader = null;
                switch (id) {
                    case 0: {
                        // Paged photos and videos of this bucket; the folder id is concatenated
                        // into the SQL as the bucket value.
                        selection = buildBucketSelection(buildDurationSelection(0, 0), includeGif, folder.getId());
                        selectionArgs = MEDIA_TYPE_ARGS;
                        cursorLoader = new LimitCursorLoader(context, filesUri, ITEM_PROJECTION, selection, selectionArgs, "_id DESC",String.valueOf(PAGE_SIZE), String.valueOf(pageIndex * PAGE_SIZE));
                    }
                    break;
                    case 1: {
                        selectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_IMAGE);
                        String imageSelection = includeGif ? "media_type=? AND _size>0" : "media_type=? AND _size>0 AND mime_type!='image/gif'";
                        selection = imageSelection + " AND " + BUCKET_ID_FILTER + folder.getId();
                        cursorLoader = new LimitCursorLoader(context, filesUri, ITEM_PROJECTION, selection, selectionArgs, "_id DESC", String.valueOf(PAGE_SIZE), String.valueOf(pageIndex * PAGE_SIZE));
                    }
                    break;
                    case 3: {
                        String videoDurationSelection = buildVideoSelection(buildDurationSelection(maxDuration, minDuration));
                        // Videos of this bucket within the duration range, unpaged.
                        selection = videoDurationSelection + " AND " + BUCKET_ID_FILTER + folder.getId();
                        selectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_VIDEO);
                        cursorLoader = new CursorLoader(context, filesUri, ITEM_PROJECTION, selection, selectionArgs, "_id DESC");
                    }
                    break;
                    case 4: {
                        // Builds the same audio-type query as loadAllMedia, with no bucket filter.
                        selection = buildVideoSelection(buildDurationSelection(0, 500));
                        selectionArgs = buildSelectionArgs(FileColumns.MEDIA_TYPE_AUDIO);
                        cursorLoader = new CursorLoader(context, filesUri, ITEM_PROJECTION, selection, selectionArgs, "_id DESC");
                    }
                    break;
                }
                if (cursorLoader == null){
                    Logger2.log(TAG, "loadAllMedia onCreateLoader: cursorLoader == null");
                }
                return cursorLoader;
            }

            @Override
            public void onLoadFinished(final Loader loader, final Object data) {
                final Cursor cursor = (Cursor) data;
                Logger2.log(TAG, "loadAllMedia onLoadFinished: " + loader + ", Cursor: " + cursor);
                // A fresh allFolder, set before the worker runs, as in loadAllMedia.
                allFolder = new ImageFolder("", "");
                Dispatcher.runOnNewThread(() -> processCursor(cursor, loadCallback));
            }

            private void processCursor(Cursor cursor, LoadCallback loadCallback) {
                try {
                    this.lastCursor = cursor;
                    int pageCount = cursor == null ? 0 : cursor.getCount();
                    if (cursor != null && cursor.moveToFirst()) {
                        Logger2.log(TAG, "loadAllMedia onLoadFinished: cursor.getCount(): " + cursor.getCount());

                        final int folderIdColumn = cursor.getColumnIndex("bucket_id");
                        final int folderNameColumn = cursor.getColumnIndex("bucket_display_name");
                        final int fileIdColumn = cursor.getColumnIndex("_id");
                        final int fileNameColumn = cursor.getColumnIndex("_display_name");
                        final int filePathColumn = cursor.getColumnIndex("_data");
                        final int fileDateColumn = cursor.getColumnIndex("datetaken");
                        final int fileDuration = cursor.getColumnIndex("duration");
                        final int fileMineType = cursor.getColumnIndex("mime_type");
                        int count = 0;
                        do {
                            String folderId = cursor.getString(folderIdColumn);
                            String folderName = cursor.getString(folderNameColumn);
                            String fileId = cursor.getString(fileIdColumn);
                            String filePath = cursor.getString(filePathColumn);
                            String fileName = cursor.getString(fileNameColumn);
                            String mineType = cursor.getString(fileMineType);
                            long duration = cursor.getLong(fileDuration);
                            long fileDate = cursor.getLong(fileDateColumn);
                            if (folderId == null || !isExistingFile(filePath)) {
                                continue;
                            }

                            // Besides allFolder and mediaFolder, the item also lands in its
                            // bucket's folder in the shared folders list, which findOrAddFolder
                            // creates if missing.
                            addFileToFolders(folderId, folderName, fileId, fileName, filePath, mineType, fileDate, duration, folders, mediaFolder);
                            count++;
                        } while (cursor.moveToNext() && count < 300);

                        Logger2.log(TAG, "loadAllMedia end while count = " + count);
                    }

                    closeCursor(cursor);
                    Logger2.log(TAG, "loadAllMedia loadComplete ui_thread? = " + Dispatcher.isOnUiThread());
                    // Same success and last-page rule as loadAllMedia, invoked on the worker
                    // thread.
                    loadCallback.onLoaded(new LoadResult(allFolder, true, pageCount < PAGE_SIZE));
                } catch (Exception ignored) {
                    closeCursor(cursor);
                    ignored.printStackTrace();
                    Logger2.log(TAG, "loadAllMedia onLoadFinished: " + ignored.toString());
                    loadCallback.onLoaded(new LoadResult(null, false, true));
                }

            }

            @Override
            public void onLoaderReset(Loader loader) {
                Logger2.log(TAG, "loadAllMedia onLoaderReset: " + loader);
            }
        });
    }

    /**
     * Destroys the loader of the current media type.
     */
    public void releaseLoader() {
        // Destroys only the loader whose id is mediaType.
        if (this.loaderManager != null) {
            this.loaderManager.destroyLoader(this.mediaType);
        }
    }

    /**
     * Receives the LoadResult of a load. For cursor-based loads it is called from the worker
     * thread started in onLoadFinished. For the synthetic video folder it is called synchronously
     * on the caller's thread.
     */
    public interface LoadCallback {
        void onLoaded(LoadResult result);
    }
}
