/*
 * Static file helpers that the rest of the app calls through many synonym methods, most of them
 * one-line forwards to a single implementation. The areas covered are existence checks, names,
 * directories, delete, copy and move, writing, reading, bitmaps, zip, storage sizes and content
 * uris. Writing funnels through writeStream, which copyFile, copyAssetFile and writeTextFile all
 * feed. copyDir, moveFile, delete and zipDir recurse through directory trees. Failures come back
 * as false, "", 0 or null after the exception is printed, so callers must check the result.
 */
package app.context;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.StatFs;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * File helpers on plain paths. Writes create the parent directory first; none of the helpers
 * throws except the unzip ones, which report a broken archive as IOException.
 */
public abstract class FileUtils {

    /**
     * An 8 KB chunk used by every read and write loop here. It bounds memory per step, except in
     * readText, which keeps the whole file.
     */
    private static final int BUFFER_SIZE = 8192;

    // ---------- existence ----------

    public static boolean exists(String path) {
        // A null or empty path counts as missing, and directories count as existing.
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean fileExists(String path) {
        return exists(path);
    }

    public static boolean isFileExists(String path) {
        return exists(path);
    }

    public static boolean isFileExist(String path) {
        return exists(path);
    }

    public static boolean isDirectory(String path) {
        return !TextUtils.isEmpty(path) && new File(path).isDirectory();
    }

    /**
     * Also true for a missing path or a directory, since getFileLength gives 0 for both.
     */
    public static boolean isFileEmpty(String path) {
        return getFileLength(path) == 0;
    }

    public static boolean isEmptyFile(String path) {
        return isFileEmpty(path);
    }

    /**
     * Missing, a directory, or empty.
     */
    public static boolean isFileInvalid(String path) {
        if (TextUtils.isEmpty(path)) {
            return true;
        }
        File file = new File(path);
        // isFile is false for missing paths and directories, so both count as invalid, as does a
        // zero-length file.
        return !file.isFile() || file.length() == 0;
    }

    public static long getFileLength(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }

    public static long getFileSize(String path) {
        return getFileLength(path);
    }

    // ---------- names ----------

    /**
     * The name without its directory and extension: "/a/b/song.mp3" gives "song".
     */
    public static String getFileName(String path) {
        return getFileBaseName(path);
    }

    /**
     * A leading dot is not treated as an extension: ".nomedia" stays ".nomedia", "a.tar.gz" gives
     * "a.tar" and null gives "".
     */
    public static String getFileBaseName(String path) {
        if (path == null) {
            return "";
        }
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The file name a recording is sent under: the last part of its local path.
     */
    public static String getRecordFilePath(String path) {
        // Unlike getFileName, this keeps the extension: "/a/voice.amr" gives "voice.amr".
        return path == null ? "" : new File(path).getName();
    }

    public static String getConvertedPath(String path) {
        return getRecordFilePath(path);
    }

    public static String getPath(File file) {
        return file == null ? "" : file.getAbsolutePath();
    }

    // ---------- directories ----------

    /**
     * Creates the directory when missing and returns the path as given.
     */
    public static String ensureDirExist(String path) {
        // mkdirs also creates missing parents. Its result is ignored, so the path comes back even
        // when creation failed; createDirectory below checks the outcome instead.
        if (!TextUtils.isEmpty(path)) {
            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
        }
        return path;
    }

    public static String ensureDir(String path) {
        return ensureDirExist(path);
    }

    public static String createDir(String path) {
        return ensureDirExist(path);
    }

    public static boolean createDirectory(String path) {
        ensureDirExist(path);
        // Success is judged by checking the directory afterwards, so an existing directory gives
        // true and an existing plain file at that path gives false.
        return isDirectory(path);
    }

    public static boolean createDirs(String path) {
        return createDirectory(path);
    }

    public static boolean makeDirs(String path) {
        return createDirectory(path);
    }

    // ---------- delete ----------

    /**
     * Deletes a file, or a directory with everything in it.
     */
    public static boolean delete(String path) {
        return !TextUtils.isEmpty(path) && delete(new File(path));
    }

    /**
     * Children are deleted depth first because File.delete refuses a non-empty directory. Only the
     * top-level result is returned, so a child that won't go shows up as false here.
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error or missing permission; then only the directory
            // itself is tried.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        return file.delete();
    }

    public static boolean deleteFile(String path) {
        return delete(path);
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static boolean deleteDir(String path) {
        return delete(path);
    }

    public static boolean deleteDirectory(String path) {
        return delete(path);
    }

    public static boolean deletePath(String path) {
        return delete(path);
    }

    public static boolean deleteZipFile(String path) {
        return delete(path);
    }

    /**
     * Also swallows a SecurityException, and the result is dropped.
     */
    public static void deleteSilently(String path) {
        try {
            delete(path);
        } catch (SecurityException ignored) {
        }
    }

    /**
     * Empties the file and keeps it.
     */
    public static void clearFile(String path) {
        // A missing file is not created.
        if (!exists(path)) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Opening for writing without append truncates the file to zero bytes, and nothing is
            // written.
            out = new FileOutputStream(path, false);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
    }

    // ---------- copy and move ----------

    public static boolean copyFile(String srcPath, String dstPath) {
        // The source must exist. A directory source passes this check, but FileInputStream then
        // throws and false comes back.
        if (!exists(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(srcPath);
            // writeStream replaces any existing destination and creates its parent. The source
            // stream is closed here, not there.
            return writeStream(dstPath, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copy(String srcPath, String dstPath) {
        return copyFile(srcPath, dstPath);
    }

    /**
     * Copies everything in srcDir into dstDir, keeping the tree.
     */
    public static boolean copyDir(String srcDir, String dstDir) {
        if (!isDirectory(srcDir) || TextUtils.isEmpty(dstDir)) {
            return false;
        }
        ensureDirExist(dstDir);
        File[] children = new File(srcDir).listFiles();
        // An unreadable source listing still counts as success, with only the empty target
        // directory made.
        if (children == null) {
            return true;
        }
        // Failures don't stop the walk: every child is tried, and any single failure makes the
        // result false.
        boolean ok = true;
        for (File child : children) {
            String target = dstDir + File.separator + child.getName();
            if (child.isDirectory()) {
                ok &= copyDir(child.getAbsolutePath(), target);
            } else {
                ok &= copyFile(child.getAbsolutePath(), target);
            }
        }
        return ok;
    }

    public static boolean copyDirectory(String srcDir, String dstDir) {
        return copyDir(srcDir, dstDir);
    }

    /**
     * Renames when both paths are on one volume, else copies and deletes the source.
     */
    public static boolean moveFile(String srcPath, String dstPath) {
        if (!exists(srcPath) || TextUtils.isEmpty(dstPath)) {
            return false;
        }
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // The destination, file or whole tree, is removed before the rename so renameTo can
        // succeed. It is gone even when both the rename and the copy later fail.
        if (dst.exists()) {
            delete(dst);
        }
        // renameTo fails across volumes, e.g. from internal storage to an SD card, which leads to
        // the copy below.
        if (new File(srcPath).renameTo(dst)) {
            return true;
        }
        // The source is deleted only after the copy reports success. copyDir gives false if any
        // child failed, and then the source stays.
        boolean copied = isDirectory(srcPath) ? copyDir(srcPath, dstPath) : copyFile(srcPath, dstPath);
        if (copied) {
            delete(srcPath);
        }
        return copied;
    }

    public static boolean moveDir(String srcDir, String dstDir) {
        return moveFile(srcDir, dstDir);
    }

    // ---------- assets ----------

    public static boolean copyAssetFile(AssetManager assets, String assetName, String dstPath) {
        // Asset names are relative to the assets root. A missing asset throws, is printed and
        // gives false.
        InputStream in = null;
        try {
            in = assets.open(assetName);
            return writeStream(dstPath, in);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean copyAsset(AssetManager assets, String assetName, String dstPath) {
        return copyAssetFile(assets, assetName, dstPath);
    }

    public static boolean copyAssetToFile(AssetManager assets, String assetName, String dstPath) {
        return copyAssetFile(assets, assetName, dstPath);
    }

    // ---------- write ----------

    /**
     * Writes the stream to the path, replacing the file. The stream is read to its end but not
     * closed.
     */
    public static boolean writeStream(String path, InputStream in) {
        if (TextUtils.isEmpty(path) || in == null) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            // With append false, an existing file is truncated, not appended to.
            out = new BufferedOutputStream(new FileOutputStream(file, false));
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Returns true after the flush; an error while closing in closeQuietly is ignored and
            // doesn't change the result.
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing out also flushes its buffer. The input stream stays the caller's to close.
            closeQuietly(out);
        }
    }

    public static boolean writeFile(String path, InputStream in) {
        return writeStream(path, in);
    }

    public static boolean saveStream(String path, InputStream in) {
        return writeStream(path, in);
    }

    public static boolean saveFile(String path, InputStream in) {
        return writeStream(path, in);
    }

    public static boolean saveToFile(String path, InputStream in) {
        return writeStream(path, in);
    }

    /**
     * Writes the text as UTF-8 to dir/fileName and returns fileName, or "" when the write fails.
     */
    public static String writeTextFile(String dir, String fileName, String content) {
        String path = ensureDirExist(dir) + File.separator + fileName;
        // A null content writes an empty file. The return value is fileName rather than the full
        // path, so callers rebuild the path from dir.
        byte[] bytes = (content == null ? "" : content).getBytes(StandardCharsets.UTF_8);
        return writeStream(path, new java.io.ByteArrayInputStream(bytes)) ? fileName : "";
    }

    // ---------- bitmaps ----------

    /**
     * Compresses the bitmap to path. With overwrite false an existing file is kept.
     */
    public static boolean saveBitmap(Bitmap bitmap, String path, Bitmap.CompressFormat format, int quality, boolean overwrite) {
        if (bitmap == null || bitmap.isRecycled() || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        // With overwrite false, an existing file is reported as success without being checked or
        // rewritten.
        if (file.exists() && !overwrite) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        OutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(file, false));
            // compress returns false when the bitmap can't be written in that format. The stream
            // is still flushed and closed, and the opened file is left in place.
            boolean ok = bitmap.compress(format, quality, out);
            out.flush();
            return ok;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * Saves a JPEG as dir/fileName.jpg.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName, int quality, boolean overwrite) {
        // quality is passed to compress as is, on its 0 to 100 scale.
        return saveBitmap(bitmap, dir + File.separator + fileName + ".jpg", Bitmap.CompressFormat.JPEG, quality, overwrite);
    }

    /**
     * Saves a PNG as dir/fileName.png.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dir, String fileName, boolean overwrite) {
        // PNG is lossless and compress ignores the quality for it, so 100 is only a placeholder.
        return saveBitmap(bitmap, dir + File.separator + fileName + ".png", Bitmap.CompressFormat.PNG, 100, overwrite);
    }

    public static boolean saveBitmapToDir(Bitmap bitmap, String dir, String fileName, boolean overwrite) {
        return saveBitmap(bitmap, dir, fileName, overwrite);
    }

    public static boolean saveToFile(Bitmap bitmap, String dir, String fileName, boolean overwrite) {
        return saveBitmap(bitmap, dir, fileName, overwrite);
    }

    // ---------- read ----------

    /**
     * The file as UTF-8 text, or "" when it can't be read.
     */
    public static String readText(String path) {
        if (!exists(path)) {
            return "";
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(path);
            // The whole file is buffered before decoding, so a multi-byte UTF-8 character is never
            // split across chunks. A directory path passes exists, but the open fails and gives
            // "".
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static String readFileText(String path) {
        return readText(path);
    }

    public static String readFile(String path) {
        return readText(path);
    }

    // ---------- zip ----------

    /**
     * Extracts the archive into destDir (a trailing "/" is allowed). Entries that would land
     * outside destDir are refused.
     */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        if (!dest.exists() && !dest.mkdirs()) {
            throw new IOException("can't create " + destDir);
        }
        // The trailing separator makes the prefix test exact: with /data/out as the target, an
        // entry resolving to /data/out2/x does not pass.
        String destCanonical = dest.getCanonicalPath() + File.separator;
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipPath));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[BUFFER_SIZE];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                // An entry such as ../x resolves outside the target and aborts the whole
                // extraction. Files already written stay.
                if (!target.getCanonicalPath().startsWith(destCanonical)) {
                    throw new IOException("zip entry outside target: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // Existing files are overwritten. The entry is read until the zip stream reports
                // its end, and getNextEntry then moves to the next one.
                OutputStream out = new BufferedOutputStream(new FileOutputStream(target));
                try {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            in.close();
        }
    }

    public static void unZip(String zipPath, String destDir) throws IOException {
        unzip(zipPath, destDir);
    }

    /**
     * Zips the given files (top level, by name) and directories (under their own name) into
     * zipPath. Missing ones are skipped.
     */
    public static boolean zipFiles(List<String> files, List<String> dirs, String zipPath) {
        File zipFile = new File(zipPath);
        File parent = zipFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        ZipOutputStream out = null;
        try {
            // An existing file at zipPath is truncated before the entries are written.
            out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(zipFile)));
            if (files != null) {
                for (String path : files) {
                    if (exists(path) && !isDirectory(path)) {
                        // Entries are named by file name only, so two files with the same name in
                        // different directories collide. putNextEntry then throws ZipException, an
                        // IOException, and the method returns false.
                        zipEntry(out, new File(path), new File(path).getName());
                    }
                }
            }
            if (dirs != null) {
                for (String path : dirs) {
                    if (isDirectory(path)) {
                        zipDir(out, new File(path), new File(path).getName());
                    }
                }
            }
            // finish writes the zip's central directory. Without it the archive can't be read,
            // even though closeQuietly closes the stream.
            out.finish();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    private static void zipDir(ZipOutputStream out, File dir, String name) throws IOException {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Entry names use "/" whatever the platform separator is. An empty directory adds no
            // entry, so it does not appear in the archive.
            String childName = name + "/" + child.getName();
            if (child.isDirectory()) {
                zipDir(out, child, childName);
            } else {
                zipEntry(out, child, childName);
            }
        }
    }

    private static void zipEntry(ZipOutputStream out, File file, String name) throws IOException {
        out.putNextEntry(new ZipEntry(name));
        // Opened after putNextEntry. If the file can't be opened, the IOException ends zipFiles
        // with false.
        FileInputStream in = new FileInputStream(file);
        try {
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
        }
        out.closeEntry();
    }

    // ---------- streams ----------

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    // ---------- storage ----------

    public static boolean isExternalStorageReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static boolean isSdCardMounted() {
        return isExternalStorageReady();
    }

    public static boolean isSdcardAvailable() {
        return isExternalStorageReady();
    }

    public static File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }

    public static String getDefaultPath() {
        return isExternalStorageReady() ? getRootDir().getAbsolutePath() : "";
    }

    /**
     * The roots of the mounted shared storages (the primary one and any SD card), as seen from
     * the app's external files dirs.
     */
    public static String[] getStoragePaths(Context context) {
        List<String> roots = new ArrayList<>();
        // Returns one app-specific directory per shared volume. A null slot is a volume that is
        // not currently available and is skipped.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) {
                    continue;
                }
                String path = dir.getAbsolutePath();
                // Cuts at /Android/data/: /storage/emulated/0/Android/data/pkg/files gives
                // /storage/emulated/0. A path without that part is kept whole, and a root seen
                // twice is kept once.
                int index = path.indexOf("/Android/data/");
                String root = index > 0 ? path.substring(0, index) : path;
                if (!roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots.toArray(new String[0]);
    }

    private static long availableBytes(File dir) {
        try {
            // StatFs throws IllegalArgumentException for a path it can't stat; that reads as 0
            // bytes.
            return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    private static long totalBytes(File dir) {
        try {
            return new StatFs(dir.getAbsolutePath()).getTotalBytes();
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Free bytes of the storage the app writes its files to.
     */
    public static long getAvailableStorageSize() {
        // Measured on the volume that holds AppContext's external files directory.
        return availableBytes(new File(AppContext.getExternalFilesDirPath()));
    }

    public static long getTotalStorageSize() {
        return totalBytes(new File(AppContext.getExternalFilesDirPath()));
    }

    public static boolean hasAvailableSpace(long bytes) {
        // An unreadable storage gives 0 free bytes, so any positive request fails and a request of
        // 0 passes.
        return getAvailableStorageSize() >= bytes;
    }

    public static boolean hasEnoughSpace(long bytes) {
        return hasAvailableSpace(bytes);
    }

    /**
     * Free RAM in bytes.
     */
    public static long getMemorySize() {
        ActivityManager am = (ActivityManager) AppContext.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // availMem is the free RAM of the whole system as ActivityManager reports it, not this
        // app's use.
        return info.availMem;
    }

    /**
     * "available/total" of the app's storage, for device reports.
     */
    public static String getStorageInfo() {
        return formatSize(getAvailableStorageSize()) + "/" + formatSize(getTotalStorageSize());
    }

    /**
     * 1536 gives "1.50 KB", 3221225472 gives "3.00 GB".
     */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double size = bytes;
        int unit = -1;
        // Divides by 1024 while it can, stopping at TB. 1048576 goes to 1024.0 KB, then 1.0 MB,
        // giving "1.00 MB"; 2^50 bytes stops at "1024.00 TB".
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Locale.ENGLISH keeps the decimal point a dot on devices whose language uses a comma.
        return String.format(Locale.ENGLISH, "%.2f %s", size, units[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }

    /**
     * The file path behind a content or file uri; null when the provider has none.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            // Reads the DATA column. A provider that doesn't expose it gives null. A
            // RuntimeException from the query, such as a SecurityException, is printed and also
            // gives null.
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }
}
